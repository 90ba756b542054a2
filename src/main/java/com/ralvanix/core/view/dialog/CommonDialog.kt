/*
 * Shows a dialog with a message and two buttons, with or without a title. Whether title is null
 * decides which ViewStub in common_dialog is inflated. bindViews then fills in the texts and click
 * handlers inside the inflated part.
 */
package com.ralvanix.core.view.dialog

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.ralvanix.core.R

class CommonDialog(
    private val title: String?,
    private val message: String,
    private val leftButtonText: String?,
    private val leftAction: (() -> Unit)?,
    private val rightButtonText: String?,
    private val rightAction: (() -> Unit)?
) : BaseDialogFragment() {
    /**
     * No-argument form for the system to re-create the fragment; the base class's onCreate closes
     * such an instance at once.
     */
    constructor() : this(null, "", null, null, null, null)

    override fun initViews(view: View) {
        if (title != null) {
            setupTitleLayout(view)
        } else {
            setupNoTitleLayout(view)
        }

    }

    private fun setupTitleLayout(view: View) {
        var view = view
        // If the stub is not found, views are looked up in the whole root instead of the inflated
        // part.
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

    override fun getLayoutId(): Int = R.layout.common_dialog

    private fun bindViews(view: View, hasTitle: Boolean) {
        if (hasTitle) {
            view.findViewById<TextView>(R.id.tvTitle)?.apply {
                title?.let { this.text = it }
            }
        }
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        val btnLeft = view.findViewById<TextView>(R.id.btnLeft)
        val btnRight = view.findViewById<TextView>(R.id.btnRight)
        // The message is always set, even when empty, while null button texts keep the layout's
        // own labels.
        tvMessage.text = message
        leftButtonText?.let { btnLeft.text = it }
        rightButtonText?.let { btnRight.text = it }
        btnLeft.setOnClickListener {
            // Each button closes the dialog before running its action, which may be null.
            dismiss()
            leftAction?.invoke()
        }
        btnRight.setOnClickListener {
            dismiss()
            rightAction?.invoke()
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
