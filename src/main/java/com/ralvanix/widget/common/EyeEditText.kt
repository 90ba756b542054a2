/*
 * Password field with an eye icon as its right compound drawable that switches the text between
 * masked and plain. The view is its own focus listener and text watcher; those callbacks call
 * setEyeVisible, which decides whether the icon appears and re-masks the text when it is not
 * wanted. A tap on the icon flips passwordHidden, swaps the transformation method and picks the
 * matching icon through updateEyeIcon. passwordHidden true selects the closed-eye icon and false
 * the open one.
 */
package com.ralvanix.widget.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import com.ralvanix.widget.R

class EyeEditText @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), View.OnFocusChangeListener,
    TextWatcher {

    private var focused: Boolean = false
    /**
     * 自定义的闭眼可见图标
     *
     */
    private var eyeCloseDrawable: Drawable? = null
    /**
     * 自定义的睁眼可见图标
     *
     */
    private var eyeOnDrawable: Drawable? = null

    /**
     * 是否为密文
     *
     */
    private var passwordHidden: Boolean = false
    // Set on the first tap that unmasks the text and not reset anywhere in this class; once set,
    // emptying the text keeps the icon up instead of hiding it.
    private var revealed: Boolean = false

    /**
     * 失去焦点之后隐藏眼睛
     */
    private var hideWhenLostFocus: Boolean = false

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EyeEditText)
        eyeCloseDrawable = typedArray.getDrawable(R.styleable.EyeEditText_eye_close)
        eyeOnDrawable = typedArray.getDrawable(R.styleable.EyeEditText_eye_on)
        hideWhenLostFocus = typedArray.getBoolean(R.styleable.EyeEditText_hideWhenLostedFocus,false)
        //显示图标的大小和位置
        if (eyeCloseDrawable != null) {
            // Bounds are set because setCompoundDrawables uses each drawable's existing bounds.
            eyeCloseDrawable!!.setBounds(
                0,
                0,
                eyeCloseDrawable!!.intrinsicWidth,
                eyeCloseDrawable!!.intrinsicHeight
            )
        }
        if (eyeOnDrawable != null) {
            eyeOnDrawable!!.setBounds(
                0, 0, eyeOnDrawable!!.intrinsicWidth,
                eyeOnDrawable!!.intrinsicHeight
            )
        }
        typedArray.recycle()
        // Since passwordHidden starts false, this call is what first masks the text and sets
        // passwordHidden true, whichever hideWhenLostFocus value was read.
        setEyeVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    /**
     * 获取焦点时
     * 有文字显示睁眼图标
     * 焦点消失时
     * 恢复为掩码密文
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        focused = hasFocus
        if (hasFocus) {
            setEyeVisible(!text.isNullOrEmpty() && text!!.isNotEmpty())
        } else {
            setEyeVisible(false)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (focused) {
            // E.g. after a reveal, deleting the last character leaves the icon shown; without a
            // reveal the icon disappears with the text.
            if (revealed && s.isEmpty()) setEyeVisible(true) else
            //当文字长度大于0是显示睁眼图标
                setEyeVisible(s.isNotEmpty())
        }
    }

    /**
     * 当眼睛图标显示的时候才处理OnTouch事件
     * 当触摸位子不是眼睛图标的范围就让系统处理
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                if (event.x > width - totalPaddingRight &&
                    event.x < width - paddingRight
                ) { //点击事件发生时，切换睁眼闭眼图标
                    // Tapping while masked shows plain text and records the reveal; tapping while
                    // plain masks it again; the flag flip and icon swap follow in either case.
                    if (passwordHidden) {
                        //显示密码
                        this.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                        //标记密码已被显示过
                        revealed = true
                    } else {
                        //隐藏密码
                        this.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    passwordHidden = !passwordHidden
                    //切换睁眼闭眼图标
                    updateEyeIcon(passwordHidden)
                }
            }
        }
        // Every event still reaches the base class.
        return super.onTouchEvent(event)
    }

    /**
     * 是否显示闭眼图标
     *
     * hideWhenLostFocus  控制为true时，隐藏睁眼图标,恢复掩码密码格式
     *
     * @param showDrawable
     */
    fun setEyeVisible(showDrawable: Boolean) {
        var eye: Drawable? = null
        // Three outcomes: showDrawable true shows the icon for the current state without touching
        // masking; false without hideWhenLostFocus masks the text and leaves the closed-eye icon
        // up; false with hideWhenLostFocus masks the text and removes the icon, since eye stays
        // null for the final setCompoundDrawables.
        if (showDrawable || !hideWhenLostFocus) {
            if (!showDrawable) {
                passwordHidden = true
                this.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            eye = if (passwordHidden) eyeCloseDrawable else eyeOnDrawable
        } else if (hideWhenLostFocus && !showDrawable) {
            //失去焦点时，恢复掩码密文
            this.transformationMethod =
                PasswordTransformationMethod.getInstance()
            passwordHidden = true
            //切换睁眼闭眼图标 为不显示状态
            updateEyeIcon(true)
        }
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            eye,
            compoundDrawables[3]
        )
    }

    /**
     * 更新眼睛的图标
     */
    private fun updateEyeIcon(passwordHidden: Boolean) {
        val right =
            if (passwordHidden) eyeCloseDrawable else eyeOnDrawable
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
