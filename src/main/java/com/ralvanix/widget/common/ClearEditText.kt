/*
 * Edit text that shows an optional clear icon as its right compound drawable and empties itself
 * when that icon is tapped. The view registers itself as its own focus listener and text watcher,
 * so focus and typing decide through setClearVisible whether the icon is shown: only while focused
 * and holding text.
 */
package com.ralvanix.widget.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import com.ralvanix.widget.R

class ClearEditText @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), View.OnFocusChangeListener,
    TextWatcher {

    // Mirrors the last focus callback, because onTextChanged must not show the icon on an
    // unfocused field.
    private var focused: Boolean = false

    /**
     *
     *
     * 自定义删除图标
     *
     */
    private var clearDrawable: Drawable? = null

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText)
        clearDrawable = typedArray.getDrawable(R.styleable.ClearEditText_clearDrawable)
        typedArray.recycle()
        // 设置清除图标的大小和位置
        if (clearDrawable != null) {
            // Bounds are required here since setCompoundDrawables draws with the drawable's own
            // bounds rather than sizing it.
            clearDrawable!!.setBounds(0, 0, clearDrawable!!.intrinsicWidth, clearDrawable!!.intrinsicHeight)
        }

        setClearVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    /**
     * 获取焦点时，有文字显示删除图标，焦点消失时，隐藏删除图标
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        focused = hasFocus
        if (hasFocus) {
            setClearVisible(!text.isNullOrEmpty() && text!!.isNotEmpty())
        } else {
            setClearVisible(false)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (focused) {
            //当文字长度大于0是显示删除图标
            setClearVisible(s.isNotEmpty())
        }
    }

    /**
     * 当删除图标显示的时候才处理OnTouch事件
     * 当触摸位子不是删除图标的范围就让系统处理
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                // Hit test on the icon's band, from width minus totalPaddingRight to width minus
                // paddingRight; e.g. width 500, paddingRight 20 and totalPaddingRight 80 accept
                // 420 < x < 480.
                if (event.x > width - totalPaddingRight && event.x < width - paddingRight) {
                    //点击事件发生时，清空text
                    setText("")
                }
            }
        }
        // The base class still handles every event, including taps on the icon.
        return super.onTouchEvent(event)
    }

    /**
     * 显示和隐藏删除图标
     */
    fun setClearVisible(showVisible: Boolean) {
        // With no clearDrawable attribute the icon stays absent even when showVisible is true; the
        // other three compound drawables are kept as they are.
        val right: Drawable? = if (showVisible) clearDrawable else null
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            right,
            compoundDrawables[3]
        )
    }

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
}
