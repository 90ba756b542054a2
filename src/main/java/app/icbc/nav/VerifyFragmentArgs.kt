/*
 * Rebuilds these arguments from a navigation Bundle: a required img string, and an optional goods
 * record under the info key, which is the same key the splash directions write.
 */
package app.icbc.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ralvanix.icbc.model.bean.GoodsInfo
import java.io.Serializable

data class VerifyFragmentArgs(
    val img: String,
    val info: GoodsInfo?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.icbc.nav.VerifyFragmentArgs {
            // The class loader is set before reading, so that a Parcelable GoodsInfo can be
            // unpacked with this app's classes.
            bundle.classLoader = app.icbc.nav.VerifyFragmentArgs::class.java.classLoader
            // A missing img, or an img present but null, throws IllegalArgumentException.
            val __img : String?
            if (bundle.containsKey("img")) {
                __img = bundle.getString("img")
                if (__img == null) {
                    throw IllegalArgumentException("Argument \"img\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"img\" is missing and does not have an android:defaultValue")
            }
            val __info : GoodsInfo?
            if (bundle.containsKey("info")) {
                // An absent info key gives null. A present one is cast to GoodsInfo, and
                // UnsupportedOperationException is thrown only if GoodsInfo is neither Parcelable
                // nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(GoodsInfo::class.java) || Serializable::class.java.isAssignableFrom(
                        GoodsInfo::class.java)) {
                    __info = bundle.get("info") as GoodsInfo?
                }
                else {
                    throw UnsupportedOperationException(GoodsInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __info = null
            }
            return app.icbc.nav.VerifyFragmentArgs(__img, __info)
        }
    }
}
