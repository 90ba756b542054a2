package app.system

import android.content.Context

/**
 * Multiplies dp by the display density; for example, 8dp at density 2.75 gives 22px.
 */
fun Context.dp2px(dp: Float): Float {
    return dp * resources.displayMetrics.density
}
