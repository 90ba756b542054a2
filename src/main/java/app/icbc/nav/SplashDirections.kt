/*
 * Builds the navigation actions that leave the splash screen. actionSplashToLow carries no
 * arguments. The permission action carries a comma-separated permission list, the id of the next
 * action and an optional goods record. ActionSplashToPermission puts these into a Bundle when
 * navigation asks for it.
 */
package app.icbc.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.GoodsInfo

class SplashDirections {

    companion object {
        fun toLow(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionSplashToLow)
        }


        /**
         * The defaults request the external storage read and write permissions and the phone state
         * permission, then go on with actionPermisstionToGuide.
         */
        fun toPermission(
            permissions: String = "android.permission.WRITE_EXTERNAL_STORAGE,android.permission.READ_EXTERNAL_STORAGE,android.permission.READ_PHONE_STATE",
            action: Int = R.id.actionPermisstionToGuide, info: GoodsInfo? = null
        ): NavDirections {
            return ActionSplashToPermission(permissions, action, info)
        }
    }

    data class ActionSplashToPermission(
        val permissions: String = "android.permission.WRITE_EXTERNAL_STORAGE,android.permission.READ_EXTERNAL_STORAGE,android.permission.READ_PHONE_STATE",
        val action: Int = R.id.actionPermisstionToGuide, val info: GoodsInfo? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.actionSplashToPermission

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("permissions", this.permissions)
            result.putInt("action", this.action)
            // info is written as a Parcelable or a Serializable, depending on which one GoodsInfo
            // implements; if it implements neither, the key is left out.
            if (Parcelable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                result.putParcelable("info", this.info as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                result.putSerializable("info", this.info as java.io.Serializable?)
            }
            return result
        }
    }
}
