/*
 * Puts a coloured, optionally clickable span over the first occurrence of a substring and sets the
 * result as a TextView's text. Both methods use only the ColorStateList's default colour, so
 * colours tied to view states are not applied.
 */
package app.ui.util

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

object SpanUtils {
    /**
     *  设置文本颜色
     */
    @JvmStatic
    fun setForegroundText(textView: TextView, defaultText: String, foregroundText: String, foregroundTextColor: ColorStateList) {
        SpannableStringBuilder(defaultText).apply {
            val foregroundColorSpan = ForegroundColorSpan(foregroundTextColor.defaultColor)
            // Colours only the first occurrence of foregroundText, and exclusive flags keep text inserted
            // at either edge uncoloured. Example: "Read terms" with "terms" colours 5 to 10.
            this.setSpan(foregroundColorSpan, defaultText.indexOf(foregroundText), defaultText.indexOf(foregroundText) + foregroundText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.also {
            textView.text = it
        }
    }


    /**
     *  设置文本颜色并且可以设置点击事件
     */
    @JvmStatic
    fun setClickableForegroundText(textView: TextView, defaultText: String, foregroundText: String, foregroundTextColor: ColorStateList, listener: View.OnClickListener?) {
        // Both spans cover the same range: the first match of foregroundText through its length.
        SpannableStringBuilder(defaultText).apply {
            // 设置字体颜色，未使用 selector
            val foregroundColorSpan = ForegroundColorSpan(foregroundTextColor.defaultColor)

            // 标记字符串位置
            val index = defaultText.indexOf(foregroundText)

            // With a null listener only the colour is applied, and the movement method is left
            // unchanged.
            if (listener != null) {
                // 设置点击事件
                this.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener.onClick(widget)
                    }
                }, index, index + foregroundText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 设置点击事件后，必需设置 LinkMovementMethod，点击事件才生效
                textView.movementMethod = LinkMovementMethod.getInstance()
            }

            this.setSpan(foregroundColorSpan, index, index + foregroundText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.also {
            textView.text = it
        }
    }
}
