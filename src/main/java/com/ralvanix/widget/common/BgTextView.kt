/*
 * Text view that, when showDefault is on, starts with customHintText or a string resource as its
 * text and paints a block in the hint text color behind every laid-out line before drawing the
 * text itself.
 */
package com.ralvanix.widget.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.ralvanix.widget.R

class BgTextView @JvmOverloads
constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(ctx, attrs, defStyleAttr) {

    var showDefault: Boolean = true
    var customHintText: String? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BgTextView)
        showDefault = array.getBoolean(R.styleable.BgTextView_showDefault, true)
        customHintText = array.getString(R.styleable.BgTextView_customHintText)
        array.recycle()
        if (showDefault) text = customHintText ?: context.getString(R.string.line)
    }

    override fun draw(canvas: Canvas?) {
        if (showDefault) {
            // 按每行文字的范围绘制提示色背景块
            val count = layout.lineCount
            val bounds = Rect()
            val paint = Paint()
            paint.color = currentHintTextColor
            run {
                var i = 0
                while (i < count) {
                    bounds.top = (layout.getLineTop(i) + layout.spacingAdd).toInt()
                    bounds.left = layout.getLineLeft(i).toInt()
                    bounds.right = layout.getLineRight(i).toInt()
                    // The pre-increment advances the loop here, so the bottom is pulled up by
                    // spacingAdd for every line but the last, matching the top pushed down by it;
                    // dropping ++i would loop forever.
                    bounds.bottom =
                        (layout.getLineBottom(i) - if (++i == count) 0f else layout.spacingAdd).toInt()
                    canvas?.drawRect(bounds, paint)
                }
            }
        }
        // Text is drawn after the blocks so it lands on top of them.
        super.draw(canvas)
    }
}
