/*
 * Loads a URL into an ImageView through the app's Glide request factory. It falls back to
 * defaultImg as placeholder and errorImg on failure, with optional centre crop.
 */
package app.ui.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.glide.requests.GlideRequestFactory
import com.ralvanix.core.R

/**
 * 加载图片
 */

object ImageLoadUtil {
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, @DrawableRes placeHolder: Int?, @DrawableRes error: Int?, centerCrop: Boolean) {
        // A null url skips loading and shows defaultImg straight away.
        if (url == null) {
            imageView.setImageResource(R.mipmap.defaultImg)
        } else {
            val requestBuilder = GlideRequestFactory.getRequests(imageView).load(url).placeholder(placeHolder ?: R.mipmap.defaultImg).error(error
                    ?: R.mipmap.errorImg)
            if (centerCrop) {
                requestBuilder.centerCrop()
            }
            requestBuilder.into(imageView) ?: imageView.setImageResource(R.mipmap.defaultImg)
        }
    }
}
