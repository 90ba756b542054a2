/*
 * Carries the product screen's arguments: a permission flag and an optional GoodsInfo. They are
 * converted to and from a Bundle using the same keys that ActionMainToProduct and
 * ActionScanToProduct write. fromBundle falls back to false and null for absent keys, matching the
 * constructor defaults. So a direction built with defaults and an empty Bundle both give the same
 * args.
 */
package app.icbc.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ralvanix.icbc.model.bean.GoodsInfo
import java.io.Serializable

data class ProductInfoFragmentArgs(
        val hasPermission: Boolean = false,
        val info: GoodsInfo? = null) : NavArgs {
    fun toBundle() : Bundle {
        val __outResult = Bundle()
        // hasPermission is always written, so fromBundle on this output never takes its default
        // branch for that key.
        __outResult.putBoolean("hasPermission", this.hasPermission)
        if (Parcelable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
            __outResult.putParcelable("info", this.info as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
            __outResult.putSerializable("info", this.info as Serializable?)
        }
        return __outResult
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle : Bundle) : ProductInfoFragmentArgs {
            bundle.classLoader = ProductInfoFragmentArgs::class.java.classLoader
            val __hasPermission : Boolean
            if (bundle.containsKey("hasPermission")) {
                // A missing key gives false, the same value getBoolean returns for an absent key.
                __hasPermission = bundle.getBoolean("hasPermission")
            } else {
                __hasPermission = false
            }
            val __info : GoodsInfo?
            if (bundle.containsKey("info")) {
                // A present info key is readable only if GoodsInfo is Parcelable or Serializable;
                // otherwise the call fails with UnsupportedOperationException instead of returning
                // null.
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
            return ProductInfoFragmentArgs(__hasPermission, __info)
        }
    }
}
