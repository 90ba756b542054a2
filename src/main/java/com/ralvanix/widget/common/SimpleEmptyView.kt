/*
 * Placeholder layout that swaps between loading, empty and error presentations of one inflated set
 * of children: a loading indicator, logo, title, detail text and retry button. Texts, images and a
 * show_type bit mask come from XML attributes in the constructor; showState then sets each child's
 * visibility from that mask through visibilityFor, fills in the texts for the state and, when
 * retryAction is set, binds it either to the retry button or to the whole view.
 */
package com.ralvanix.widget.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.device.NetworkTypeUtils

import com.ralvanix.util.exp.BaseException
import com.ralvanix.widget.R
import com.ralvanix.widget.common.round.RoundButton
import com.ralvanix.widget.indicator.LoadingIndicatorView

class SimpleEmptyView : FrameLayout {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        // Inflation must come first, because every findViewById below and in showState looks up
        // children of this layout.
        LayoutInflater.from(context).inflate(R.layout.simple_empty_view, this, true)
        val a = context.obtainStyledAttributes(attrs, R.styleable.SimpleEmptyView)
        // The default mask is 1|2|4|8|64|128 = 207, which leaves out both description bits and
        // both retry bits, so detail text and retry button stay hidden unless show_type includes
        // them.
        showType = a.getInteger(
            R.styleable.SimpleEmptyView_show_type,
            LOADING_IMG_SHOW or LOADING_TXT_SHOW or EMPTY_IMG_SHOW or EMPTY_TXT_SHOW
                    or ERROR_IMG_SHOW or ERROR_TXT_SHOW
        )
        emptyTitle = a.getString(R.styleable.SimpleEmptyView_empty_title)
        emptyDesc = a.getString(R.styleable.SimpleEmptyView_empty_desc)
        emptyRetryText = a.getString(R.styleable.SimpleEmptyView_empty_retry_txt)
        emptyImg = a.getDrawable(R.styleable.SimpleEmptyView_empty_img)
        errorTitle = a.getString(R.styleable.SimpleEmptyView_error_title)
        errorDesc = a.getString(R.styleable.SimpleEmptyView_error_desc)
        errorRetryText = a.getString(R.styleable.SimpleEmptyView_error_retry_txt)
        errorImg = a.getDrawable(R.styleable.SimpleEmptyView_error_img)
        errorNetImg = a.getDrawable(R.styleable.SimpleEmptyView_error_net_img)
        errorNetTitle = a.getString(R.styleable.SimpleEmptyView_error_net_title)
        loadingText = a.getString(R.styleable.SimpleEmptyView_loading_txt)
        var loadingType = a.getString(R.styleable.SimpleEmptyView_loading_type)
        // A missing or empty loading_type falls back to the loadingIndicator name.
        if (TextUtils.isEmpty(loadingType)) loadingType = loadingIndicator
        findViewById<LoadingIndicatorView>(R.id.loadingView).setIndicator(loadingType ?: "")
        a.recycle()
    }

    private fun visibilityFor(value: Int): Int {
        // Parses as (showType and value) == value; e.g. with mask 207 and EMPTY_DESC_SHOW = 16,
        // 207 and 16 is 0, so the detail text is GONE.
        return if (showType and value == value) VISIBLE else GONE
    }

    fun setLoadingShowing(showing: Boolean) {
        val loadingView = findViewById<LoadingIndicatorView>(R.id.loadingView)
        // Only the indicator is toggled; the title, logo and other children keep whatever
        // showState last set.
        loadingView.visibility = if (showing) VISIBLE else GONE
    }

    fun showLoading(text: String?) {
        // Empty text keeps the previous loadingText.
        if (!TextUtils.isEmpty(text)) loadingText = text
        showState(STATE_LOADING)
    }


    fun showState(state: Int, throwable: Exception? = null) {
        visibility = VISIBLE
        // Listeners from an earlier state are cleared first so a retry action cannot fire from a
        // view the new state does not bind; a state value other than the three constants stops
        // after this reset.
        setOnClickListener(null)
        btnRetry.setOnClickListener(null)
        when (state) {
            STATE_LOADING -> {
                findViewById<LoadingIndicatorView>(R.id.loadingView).visibility =
                    visibilityFor(LOADING_IMG_SHOW)
                findViewById<TextView>(R.id.tvTitle).visibility =
                    visibilityFor(LOADING_TXT_SHOW)
                // An empty loadingText hides the title even if LOADING_TXT_SHOW is set; otherwise
                // the mask decides.
                if (TextUtils.isEmpty(loadingText)) {
                    tvTitle.visibility = GONE
                } else {
                    tvTitle.text = loadingText
                }
                // Loading hides logo, detail and retry button regardless of the mask.
                findViewById<ImageView>(R.id.ivLogo).visibility = GONE
                findViewById<TextView>(R.id.tvDetail).visibility = GONE
                findViewById<RoundButton>(R.id.btnRetry).visibility = GONE
            }
            STATE_EMPTY -> {
                findViewById<LoadingIndicatorView>(R.id.loadingView).visibility = GONE
                findViewById<ImageView>(R.id.ivLogo).visibility =
                    visibilityFor(EMPTY_IMG_SHOW)
                findViewById<ImageView>(R.id.ivLogo).setImageDrawable(emptyImg)
                findViewById<TextView>(R.id.tvTitle).visibility =
                    visibilityFor(EMPTY_TXT_SHOW)
                findViewById<TextView>(R.id.tvTitle).text = emptyTitle
                findViewById<TextView>(R.id.tvDetail).visibility =
                    visibilityFor(EMPTY_DESC_SHOW)
                findViewById<TextView>(R.id.tvDetail).text = emptyDesc
                findViewById<RoundButton>(R.id.btnRetry).visibility =
                    visibilityFor(EMPTY_RETRY_TXT_SHOW)
                findViewById<RoundButton>(R.id.btnRetry).text = emptyRetryText
                // No listener is bound when retryAction is null at this moment; the bound lambda
                // reads retryAction again at click time, so a later reassignment is what runs.
                retryAction?.let {
                    if (visibilityFor(EMPTY_RETRY_TXT_SHOW) == View.VISIBLE) {//有重试按钮按钮
                        btnRetry.setOnClickListener { retryAction?.invoke() }
                    } else {//没有按钮点击整个View
                        setOnClickListener { retryAction?.invoke() }
                    }
                }
            }
            STATE_ERROR -> {
                findViewById<LoadingIndicatorView>(R.id.loadingView).visibility = GONE
                // A BaseException counts as network present, so it gets the general error image
                // and title even offline; with a null throwable only connectivity decides.
                val hasNetwork =
                    NetworkTypeUtils.isNetworkConnected(context) || throwable is BaseException
                if (hasNetwork) {
                    ivLogo.setImageDrawable(errorImg)
                    tvTitle.text = errorTitle
                } else {
                    ivLogo.setImageDrawable(errorNetImg)
                    tvTitle.text = errorNetTitle
                }
                // The same two mask bits govern both the network and the general error variants.
                ivLogo.visibility = visibilityFor(ERROR_IMG_SHOW)
                tvTitle.visibility = visibilityFor(ERROR_TXT_SHOW)
                findViewById<TextView>(R.id.tvDetail).visibility =
                    visibilityFor(ERROR_DESC_SHOW)
                findViewById<TextView>(R.id.tvDetail).text = errorDesc
                findViewById<RoundButton>(R.id.btnRetry).visibility =
                    visibilityFor(ERROR_RETRY_TXT_SHOW)
                findViewById<RoundButton>(R.id.btnRetry).text = errorRetryText
                retryAction?.let {
                    if (visibilityFor(ERROR_RETRY_TXT_SHOW) == View.VISIBLE) {//有重试按钮按钮
                        btnRetry.setOnClickListener { retryAction?.invoke() }
                    } else {//没有按钮点击整个View
                        setOnClickListener { retryAction?.invoke() }
                    }
                }
            }
        }

    }

    private var showType = 0

    /**
     * Each access runs findViewById again, resolving children of the inflated layout.
     */
    private val btnRetry: RoundButton get() = findViewById(R.id.btnRetry)
    private val tvTitle: TextView get() = findViewById(R.id.tvTitle)
    private val ivLogo: ImageView get() = findViewById(R.id.ivLogo)

    private val loadingIndicator: String = "BallSpinFadeLoaderIndicator"

    private var emptyTitle: String? = ""

    private var emptyDesc: String? = ""

    private var emptyRetryText: String? = ""

    private var errorTitle: String? = ""

    private var errorDesc: String? = ""

    private var errorRetryText: String? = ""

    private var errorNetTitle: String? = ""

    private var loadingText: String? = ""

    /**
     * Read whenever showState binds listeners, and again inside the bound listeners when clicked.
     */
    var retryAction: (() -> Unit)? = null

    private var emptyImg: Drawable? = null

    private var errorImg: Drawable? = null

    private var errorNetImg: Drawable? = null

    /**
     * The *_SHOW values are single-bit flags combined with or in show_type; the STATE_* values are
     * plain selectors matched by the when in showState.
     */
    companion object EmptyMarker {
        const val LOADING_IMG_SHOW = 1

        const val LOADING_TXT_SHOW = 1 shl 1

        const val EMPTY_IMG_SHOW = 1 shl 2

        const val EMPTY_TXT_SHOW = 1 shl 3

        const val EMPTY_DESC_SHOW = 1 shl 4

        const val EMPTY_RETRY_TXT_SHOW = 1 shl 5

        const val ERROR_IMG_SHOW = 1 shl 6

        const val ERROR_TXT_SHOW = 1 shl 7

        const val ERROR_DESC_SHOW = 1 shl 8

        const val ERROR_RETRY_TXT_SHOW = 1 shl 9

        const val STATE_LOADING = 1

        const val STATE_EMPTY = 2

        const val STATE_ERROR = 3
    }
}
