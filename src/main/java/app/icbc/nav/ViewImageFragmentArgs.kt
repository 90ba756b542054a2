/*
 * Carries an array of image strings and a starting index through a navigation Bundle. fromBundle
 * and toBundle use the same imgs and index keys, so a Bundle written by toBundle reads back with
 * the same values.
 */
package app.icbc.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewImageFragmentArgs(
    val imgs: Array<String>,
    val index: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewImageFragmentArgs {
            bundle.classLoader = ViewImageFragmentArgs::class.java.classLoader
            val __imgs : Array<String>?
            if (bundle.containsKey("imgs")) {
                __imgs = bundle.getStringArray("imgs")
                if (__imgs == null) {
                    throw IllegalArgumentException("Argument \"imgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imgs\" is missing and does not have an android:defaultValue")
            }
            val __index : Int
            // A missing index falls back to 0, the same as the constructor default.
            if (bundle.containsKey("index")) {
                __index = bundle.getInt("index")
            } else {
                __index = 0
            }
            return app.icbc.nav.ViewImageFragmentArgs(__imgs, __index)
        }
    }
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putStringArray("imgs", this.imgs)
        __result.putInt("index", this.index)
        return __result
    }
}
