package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceId {

    /**
     * The device's ANDROID_ID, or "" when the system gives none.
     */
    @SuppressLint("HardwareIds")
    fun getUniqueID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
