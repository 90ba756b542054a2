/*
 * A WebView that configures itself in its constructor. It turns on JavaScript, DOM storage and the
 * database, turns off form saving, and allows pinch zoom without on-screen controls. It fixes the
 * text zoom and extends the user agent with device and package identifiers. Each instance also
 * gets a download listener and hidden scrollbars.
 */
package com.ralvanix.widget.web

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import app.system.deviceId

class DefaultWebView @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null) : WebView(ctx, set) {

    val BLANK_URL = "about:blank"

    /**
     * init installs the result only when it is non-null.
     */
    fun createDownloadListener(): DefaultDownloadListener? = DefaultDownloadListener(context)

    init {
        val webSettings = settings
        webSettings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webSettings.savePassword = false
        }
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.saveFormData = false
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        var ua = webSettings.userAgentString
        // Appends space-separated key/value tokens after the platform agent string, e.g. "…
        // deviceId/<id> packageName/<pkg> plant/ralvanix_android", which pages and servers can
        // read from requests.
        ua += " deviceId/" + context.deviceId + " packageName/" + context.applicationContext.packageName + " plant/ralvanix_android"
        webSettings.userAgentString = ua
        webSettings.databaseEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadWithOverviewMode = true
        webSettings.allowFileAccess = true
        webSettings.setGeolocationEnabled(true)
        // A text zoom of 100 stops the system font scale from resizing page text; older versions
        // use the TextSize enum instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webSettings.setTextZoom(100)
        } else {
            webSettings.textSize = WebSettings.TextSize.NORMAL
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some insecure subresources, such as
            // images, that the strict default would block.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // Pinch zoom stays active while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false)
        createDownloadListener()?.let { setDownloadListener(it) }

        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
    }
}
