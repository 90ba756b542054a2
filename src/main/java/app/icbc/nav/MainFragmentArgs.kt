/*
 * Reads the main screen's optional code argument from a Bundle, giving null both when the key is
 * absent and when it holds null.
 */
package app.icbc.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class MainFragmentArgs(
        val code: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle : Bundle) : MainFragmentArgs {
            bundle.classLoader = MainFragmentArgs::class.java.classLoader
            val __code : String?
            if (bundle.containsKey("code")) {
                __code = bundle.getString("code")
            } else {
                __code = null
            }
            return MainFragmentArgs(__code)
        }
    }
}
