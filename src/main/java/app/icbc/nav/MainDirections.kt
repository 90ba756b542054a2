/*
 * Builds the navigation requests that leave the main screen. One goes to a camera permission
 * screen with no arguments, and two carry a GoodsInfo to the product and product-detail screens.
 * Each data class packs its fields into a Bundle under the keys that ProductInfoFragmentArgs and
 * ProductDetailFragmentArgs read back, so a key renamed here must be renamed there too. The
 * companion functions are the entry points; they only pick the data class and fill defaults.
 */
package app.icbc.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.GoodsInfo
import java.io.Serializable

class MainDirections {
    data class ActionMainToProduct(
            val hasPermission: Boolean = false,
            val info: GoodsInfo? = null) : NavDirections {
        override fun getActionId(): Int = R.id.actionMainToProduct
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("hasPermission", this.hasPermission)
            // Parcelable is tried first, so a GoodsInfo that implements both interfaces is stored
            // as a Parcelable; if it implements neither, info is left out of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                result.putParcelable("info", this.info as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                result.putSerializable("info", this.info as Serializable?)
            }
            return result
        }
    }

    data class ActionMainToProductDetail(
            val info: GoodsInfo? = null,
            val outCode: String? = null) : NavDirections {
        override fun getActionId(): Int = R.id.actionMainToProductDetail
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                result.putParcelable("info", this.info as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                result.putSerializable("info", this.info as Serializable?)
            }
            // outCode is written even when null, so the receiver finds the key present and reads
            // null.
            result.putString("outCode", this.outCode)
            return result
        }
    }

    companion object {
        fun cameraPermission(): NavDirections {
            // ActionOnlyNavDirections carries only the action id, so the destination gets an empty
            // argument Bundle.
            return ActionOnlyNavDirections(R.id.actionMainToCameraPermission)
        }

        fun toProductInfo(hasPermission: Boolean = false, info: GoodsInfo? = null): NavDirections {
            return ActionMainToProduct(hasPermission, info)
        }

        fun toProductDetail(info: GoodsInfo? = null, outCode: String? = null): NavDirections {
            return ActionMainToProductDetail(info, outCode)
        }
    }
}
