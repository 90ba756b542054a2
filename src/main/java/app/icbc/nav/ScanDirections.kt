/*
 * Builds the requests that leave the scan screen for the product and product-detail screens,
 * mirroring MainDirections but with different action ids. The argument Bundles use the same keys,
 * so the destination args classes cannot tell which screen started the navigation. The companion
 * functions only choose the data class. All Bundle packing happens in getArguments, which builds a
 * fresh Bundle on every call.
 */
package app.icbc.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.GoodsInfo
import java.io.Serializable

class ScanDirections {
    data class ActionScanToProduct(
            val hasPermission: Boolean = false,
            val info: GoodsInfo? = null) : NavDirections {
        override fun getActionId(): Int = R.id.actionScanToProduct
        override fun getArguments(): Bundle {
            val result = Bundle()
            // hasPermission is always written, so the product screen reads the passed value rather
            // than its default.
            result.putBoolean("hasPermission", this.hasPermission)
            // The Parcelable branch wins when GoodsInfo implements both interfaces; if it
            // implements neither, no info key is written.
            if (Parcelable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                result.putParcelable("info", this.info as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                result.putSerializable("info", this.info as Serializable?)
            }
            return result
        }
    }

    data class ActionScanToProductDetail(
            val info: GoodsInfo? = null,
            val outCode: String? = null) : NavDirections {
        override fun getActionId(): Int = R.id.actionScanToProductDetail
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                result.putParcelable("info", this.info as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                result.putSerializable("info", this.info as Serializable?)
            }
            // A null outCode is still stored under its key, so the receiver sees the key present
            // with a null value.
            result.putString("outCode", this.outCode)
            return result
        }
    }

    companion object {
        fun toProductInfo(hasPermission: Boolean = false, info: GoodsInfo? = null): NavDirections {
            return ActionScanToProduct(hasPermission, info)
        }

        fun toProductDetail(info: GoodsInfo? = null, outCode: String? = null): NavDirections {
            return ActionScanToProductDetail(info, outCode)
        }
    }
}
