/*
 * Edit text that keeps the caret pinned to the end of its text and drops touch-downs arriving
 * within 500 ms of the previous one.
 */
package com.ralvanix.widget.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText

class NoDoubleClickEditText @JvmOverloads
constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(ctx, attrs, defStyleAttr) {

    private var lastClickTime: Long = 0


    public override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        setSelection(text?.length ?: 0)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        if (event?.action == MotionEvent.ACTION_DOWN) {
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - lastClickTime
            // The time is stored even for dropped touches, so taps 300 ms apart keep extending the
            // window and a steady run of them is dropped after the first.
            lastClickTime = currentTime
            if (interval < 500) {
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
