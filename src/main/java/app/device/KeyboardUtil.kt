package app.device

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    /**
     * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
     */
    fun hideKeyboard(activity: Activity) {
        val token = (activity.currentFocus ?: activity.window.decorView).windowToken
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(token, 0)
    }
}
