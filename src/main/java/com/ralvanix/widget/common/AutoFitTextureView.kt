/*
 * Sizes a TextureView from its measure specs: with no stored width:height ratio it takes the spec
 * sizes as they are, otherwise it takes the largest size of that ratio that fits inside them.
 */
package com.ralvanix.widget.common

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    /**
     * Width that this view should be changed to
     */
    private var ratioWidth = 0

    /**
     * Height that this view should be changed to
     */
    private var ratioHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        if (ratioWidth == 0 || ratioHeight == 0) setMeasuredDimension(width, height)
        else {
            // The width-limited case keeps the full width and derives the height; e.g. ratio 4:3
            // in a 1000x1000 spec gives 1000 < 1333, so the result is 1000x750.
            if (width < height * ratioWidth / ratioHeight) setMeasuredDimension(
                width,
                width * ratioHeight / ratioWidth
            ) else setMeasuredDimension(height * ratioWidth / ratioHeight, height)
        }
    }
}
