/*
 * Sets a view's selected flag, which drives selector drawables and state-aware colours.
 */
package app.ui.util

import android.view.View

object ViewUtils {
    @JvmStatic
    fun setSelectedState(view: View, isSelected: Boolean) {
        view.isSelected = isSelected
    }
}
