/*
 * Shows a loading dialog that wraps its content instead of filling the width. It can swap in its
 * own icon and shows its text only when a message is given.
 */
package com.ralvanix.core.view.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralvanix.core.R

/**
 * 加载弹窗
 */
class LoadingDialog(
    private val iconRes: Int? = 0,
    private val message: String? = ""
) : BaseDialogFragment() {

    override fun initViews(view: View) {
        // A null or non-positive iconRes keeps the layout's own image.
        iconRes?.let {
            if (it > 0) {
                view.findViewById<ImageView>(R.id.ivLoading)?.apply {
                    setImageResource(it)
                }
            }
        }
        view.findViewById<TextView>(R.id.tvLoading)?.apply {
            // Hidden by default; a non-empty message makes it visible, while an empty one is still
            // set as text.
            visibility = View.GONE
            message?.let {
                text = it
                if (it.isNotEmpty()) {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.loading_dialog

    private var viewCache: HashMap<Any?, Any?>? = null

    override fun isMatchParentWidth(): Boolean = false

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
