/*
 * Shows a dialog with a message and a single confirm button, plus a title when one is given.
 * Whether title is null picks which ViewStub of tip_dialog is inflated, and bindViews fills it and
 * wires the button.
 */
package com.ralvanix.core.view.dialog

import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.ralvanix.core.R

/**
 * 单独消息带确定的弹窗
 */
class TipDialog(
    private val message: String,
    private val sureButtonText: String?,
    private val title: String?,
    private val action: (() -> Unit)?
) : BaseDialogFragment() {
    /**
     * No-argument form for the system to re-create the fragment; the base class's onCreate closes
     * such an instance at once.
     */
    constructor() : this("", null, null, null)

    override fun initViews(view: View) {
        if (title != null) {
            setupTitleLayout(view)
        } else {
            setupNoTitleLayout(view)
        }
    }

    private fun setupTitleLayout(view: View) {
        var view = view
        // If the stub is not found, views are looked up in the whole root instead.
        val inflateView = view.findViewById<ViewStub>(R.id.viewTitle)?.inflate()
        if (inflateView != null) {
            view = inflateView
        }
        bindViews(view, true)
    }

    private fun setupNoTitleLayout(view: View) {
        var view = view
        val inflateView = view.findViewById<ViewStub>(R.id.viewNotTitle)?.inflate()
        if (inflateView != null) {
            view = inflateView
        }
        bindViews(view, false)
    }

    override fun getLayoutId(): Int = R.layout.tip_dialog

    private fun bindViews(view: View, hasTitle: Boolean) {
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        val btnSure = view.findViewById<TextView>(R.id.btnSure)
        if (hasTitle) {
            view.findViewById<TextView>(R.id.tvTitle)?.apply {
                title?.let { this.text = it }
            }
        }
        // An empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.text = message
        }

        sureButtonText?.let {
            btnSure.text = it
        }
        btnSure.setOnClickListener {
            // Closes the dialog first, then runs the action if one was given.
            dismiss()
            action?.invoke()
        }
    }

    private var viewCache: HashMap<Any?, Any?>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
