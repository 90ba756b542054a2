package app.device

import android.content.Context
import android.util.TypedValue

object ThemeUtils {

    fun getThemeBoolean(context: Context, id: Int): Boolean {
        // Reads the attribute from the context's theme; false when it is not set.
        val typedArray = context.obtainStyledAttributes(intArrayOf(id))
        return typedArray.getBoolean(0, false)
    }

    fun getThemeFloat(context: Context, id: Int): Float {
        val typedValue = TypedValue()
        // resolveRefs is true, so references are followed to the final value before the float is
        // read.
        context.theme.resolveAttribute(id, typedValue, true)
        return typedValue.float
    }

}
