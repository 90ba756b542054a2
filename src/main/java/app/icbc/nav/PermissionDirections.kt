/*
 * Creates the request that opens the permission screen, writing permissions, action and info under
 * the keys IcbcPermissionFragmentArgs.fromBundle reads. The defaults here repeat the ones in that
 * args class. If one copy changes and the other does not, a call that uses the defaults will
 * differ from a Bundle that omits the key.
 */
package app.icbc.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.GoodsInfo
import java.io.Serializable

class PermissionDirections {
    data class ActionLowToPermission(
            val permissions: String = "android.permission.WRITE_EXTERNAL_STORAGE,android.permission.READ_EXTERNAL_STORAGE,android.permission.READ_PHONE_STATE",
            val action: Int = R.id.actionPermisstionToGuide,
            val info: GoodsInfo? = null) : NavDirections {
        override fun getActionId(): Int = R.id.actionLowToPermission
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("permissions", this.permissions)
            // action holds a navigation action id passed as plain data, separate from the id that
            // getActionId returns for this request.
            result.putInt("action", this.action)
            if (Parcelable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                result.putParcelable("info", this.info as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(GoodsInfo::class.java)) {
                result.putSerializable("info", this.info as Serializable?)
            }
            return result
        }
    }

    companion object {
        fun create(
                permissions: String = "android.permission.WRITE_EXTERNAL_STORAGE,android.permission.READ_EXTERNAL_STORAGE,android.permission.READ_PHONE_STATE",
                action: Int = R.id.actionPermisstionToGuide,
                info: GoodsInfo? = null): NavDirections {
            // All three defaults flow through unchanged, so create() with no arguments equals
            // ActionLowToPermission().
            return ActionLowToPermission(permissions, action, info)
        }
    }
}
