/*
 * Carries the product-detail screen's arguments, a GoodsInfo and an optional outCode, between the
 * data class and a Bundle in both directions. toBundle and fromBundle use the same two keys, so a
 * round trip returns an equal object as long as GoodsInfo survives the Bundle. The same keys are
 * written by ActionMainToProductDetail and ActionScanToProductDetail.
 */
package app.icbc.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ralvanix.icbc.model.bean.GoodsInfo
import java.io.Serializable

data class ProductDetailFragmentArgs(
        val info: GoodsInfo? = null,
        val outCode: String? = null) : NavArgs {
    fun toBundle() : Bundle {
        val __outResult = Bundle()
        // When GoodsInfo implements neither interface, neither branch matches and the Bundle gets
        // no info key, which fromBundle reads back as null.
        if (Parcelable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
            __outResult.putParcelable("info", this.info as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
            __outResult.putSerializable("info", this.info as Serializable?)
        }
        __outResult.putString("outCode", this.outCode)
        return __outResult
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle : Bundle) : ProductDetailFragmentArgs {
            bundle.classLoader = ProductDetailFragmentArgs::class.java.classLoader
            val __info : GoodsInfo?
            if (bundle.containsKey("info")) {
                if (Parcelable::class.java.isAssignableFrom(GoodsInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                    // bundle.get returns whatever was stored; the cast to GoodsInfo? accepts null
                    // and throws ClassCastException for any other type.
                    __info = bundle.get("info") as GoodsInfo?
                } else {
                    throw UnsupportedOperationException(GoodsInfo::class.java.name + " must implement " +
                            "Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __info = null
            }
            val __outCode : String?
            if (bundle.containsKey("outCode")) {
                __outCode = bundle.getString("outCode")
            } else {
                __outCode = null
            }
            return ProductDetailFragmentArgs(__info, __outCode)
        }
    }
}
