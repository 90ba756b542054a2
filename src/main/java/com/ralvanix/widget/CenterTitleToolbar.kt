/*
 * Toolbar variant that keeps a TextView title visually centered on the screen. addView stretches
 * each added TextView across the bar, centers its text and keeps the latest one as titleView.
 * onLayout then adds padding on the narrower side so the title's left edge and its gap to the
 * screen's right edge become equal.
 */
package com.ralvanix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.R

/**
 * 居中title 的toolbar
 */
open class CenterTitleToolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyle) {
    private var titleView: TextView? = null
    /**
     * This width is read once at construction, and the right gap is measured against it rather
     * than against the toolbar's own width.
     */
    private var screenWidth: Int = context.resources.displayMetrics.widthPixels

    /**
     * Only TextView children are changed, and params is cast to Toolbar's LayoutParams, so it must
     * be that type when a TextView is added.
     */
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)

        if (child is TextView) {
            (params as LayoutParams).apply {
                width = LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            }
            titleView = child
            titleView?.gravity = Gravity.CENTER

        }
    }

    /**
     * Example: the title spans 40–600 on a 720 px screen, so rightGap is 120. Because 40 < 120,
     * the left padding becomes 80 and the right padding 0. The content area is then 120–600,
     * centered at 360, the middle of the screen. Equal gaps leave the padding as it was.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        if (titleView != null) {
            val titleLeft = titleView!!.left
            val titleRight = titleView!!.right

            val rightGap = screenWidth - titleRight

            when {

                titleLeft < rightGap 
                -> {
                    titleView!!.setPadding(rightGap - titleLeft,
                            titleView!!.paddingTop,
                            0,
                            titleView!!.paddingBottom)
                }
                titleLeft > rightGap
                -> {
                    titleView!!.setPadding(0,
                            titleView!!.paddingTop,
                            titleLeft - rightGap,
                            titleView!!.paddingBottom)
                }
                else
                -> {

                }

            }
        }
    }
}
