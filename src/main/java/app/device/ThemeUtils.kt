/*
 * Reads a boolean or float attribute value from a context's current theme.
 */
package app.device

import android.content.Context
import android.util.TypedValue

object ThemeUtils {

    fun getThemeBoolean(context: Context, attrRes: Int): Boolean {
        val typedArray = context.obtainStyledAttributes(intArrayOf(attrRes))
        // The array is recycled after the value is read, and an attribute the theme does not set
        // gives false.
        return typedArray.getBoolean(0, false).also { typedArray.recycle() }
    }

    fun getThemeFloat(context: Context, attrRes: Int): Float {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.float
    }

}
