package com.ralvanix.widget.indicator

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * An indeterminate spinner that keeps the name of the indicator style it was given.
 */
class LoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    var indicatorName: String = ""
        private set

    fun setIndicator(name: String) {
        indicatorName = name
        isIndeterminate = true
    }
}
