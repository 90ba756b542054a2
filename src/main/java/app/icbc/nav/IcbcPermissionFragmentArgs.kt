/*
 * Rebuilds the permission screen's arguments from a navigation Bundle, filling each missing key
 * with the same default the constructor uses. fromBundle reads permissions, action and info in
 * turn and passes them to the data class. As a result, an omitted argument and a directly built
 * object give equal values. The key names must match the ones
 * PermissionDirections.ActionLowToPermission writes.
 */
package app.icbc.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.GoodsInfo
import java.io.Serializable

data class IcbcPermissionFragmentArgs(
        val permissions: String = "android.permission.WRITE_EXTERNAL_STORAGE,android.permission.READ_EXTERNAL_STORAGE,android.permission.READ_PHONE_STATE",
        val action: Int = R.id.actionPermisstionToGuide,
        val info: GoodsInfo? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle : Bundle) : IcbcPermissionFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel GoodsInfo with the
            // app's own classes.
            bundle.classLoader = IcbcPermissionFragmentArgs::class.java.classLoader
            val __permissions : String?
            if (bundle.containsKey("permissions")) {
                __permissions = bundle.getString("permissions")
                // A key that is present but holds null is rejected rather than replaced by the
                // default, because permissions is non-null.
                if (__permissions == null) {
                    throw IllegalArgumentException("Argument \"permissions\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The default is the same single string the constructor uses: three Android
                // permission names joined by commas.
                __permissions = "android.permission.WRITE_EXTERNAL_STORAGE,android.permission.READ_EXTERNAL_STORAGE,android.permission.READ_PHONE_STATE"
            }
            val __action : Int
            if (bundle.containsKey("action")) {
                __action = bundle.getInt("action")
            } else {
                __action = R.id.actionPermisstionToGuide
            }
            val __info : GoodsInfo?
            if (bundle.containsKey("info")) {
                // The check runs on the GoodsInfo class, not on the stored value, so it gives the
                // same answer on every call; a stored null passes through as a null info.
                if (Parcelable::class.java.isAssignableFrom(GoodsInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                    __info = bundle.get("info") as GoodsInfo?
                } else {
                    throw UnsupportedOperationException(GoodsInfo::class.java.name + " must implement " +
                            "Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __info = null
            }
            return IcbcPermissionFragmentArgs(__permissions, __action, __info)
        }
    }
}
