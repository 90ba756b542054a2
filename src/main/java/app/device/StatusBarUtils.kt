package app.device

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

object StatusBarUtils {

    /**
     * The system's status_bar_height dimension, 0 when the system has none.
     */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Lays the content out behind a transparent status bar.
     */
    fun setStatusBarTransparent(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    /**
     * Pads the content view's top by the status bar's height, so it starts below a transparent bar.
     */
    fun setStatusBarPadding(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.setPadding(content.paddingLeft, getStatusBarHeight(activity), content.paddingRight, content.paddingBottom)
    }

    /**
     * light true gives dark status bar icons for a light background.
     */
    fun setStatusBarLight(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (light) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
