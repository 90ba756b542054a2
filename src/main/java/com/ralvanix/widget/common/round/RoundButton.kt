package com.ralvanix.widget.common.round

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.view.alpha.AlphaController
import app.view.round.RoundDrawable

/**
 * A button whose background is a [RoundDrawable] read from the RoundDrawable attributes, and
 * whose alpha follows its pressed and enabled states through [AlphaController].
 */
class RoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private val alphaController = AlphaController(this)

    init {
        background = RoundDrawable.create(context, attrs, defStyleAttr)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaController?.applyAlpha(this, pressed)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alphaController?.applyEnabled(this, enabled)
    }
}
