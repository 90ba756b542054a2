/*
 * Shows a loading dialog whose SimpleEmptyView is given message through showLoading.
 */
package com.ralvanix.core.view.dialog

import android.view.View
import com.ralvanix.core.R
import com.ralvanix.widget.common.SimpleEmptyView

/**
 * 加载弹窗
 */
class LoadingDialogFragment : BaseDialogFragment() {
    /**
     * Read only once, in initViews, so it must be set before the dialog's view is created to take
     * effect.
     */
    var message: String? = null

    override fun initViews(view: View) {
        view.findViewById<SimpleEmptyView>(R.id.simpleEmptyView).showLoading(message)
    }

    override fun getLayoutId(): Int = R.layout.loading_dlg

    private var viewCache: HashMap<Any?, Any?>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
