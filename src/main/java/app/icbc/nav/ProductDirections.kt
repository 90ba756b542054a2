/*
 * Builds the request from the product screen to the verify screen, carrying an image string and a
 * GoodsInfo in a Bundle. Unlike the other directions, both parameters are required and have no
 * defaults, though info may still be null.
 */
package app.icbc.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.GoodsInfo
import java.io.Serializable

class ProductDirections {
    data class ActionProductToVerify(
            val img: String,
            val info: GoodsInfo?) : NavDirections {
        override fun getActionId(): Int = R.id.actionProductToVerify
        override fun getArguments(): Bundle {
            val result = Bundle()
            // img is non-null in Kotlin, so the Bundle always holds a string under this key.
            result.putString("img", this.img)
            if (Parcelable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                result.putParcelable("info", this.info as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                result.putSerializable("info", this.info as Serializable?)
            }
            return result
        }
    }

    companion object {
        fun toVerify(img: String, info: GoodsInfo?): NavDirections {
            return ActionProductToVerify(img, info)
        }
    }
}
