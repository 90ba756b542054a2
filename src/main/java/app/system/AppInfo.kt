/*
 * Context extensions that read app and device details: the device id from DeviceId, the screen
 * size as a string, the version code and name from PackageManager, and one string value from the
 * application meta-data.
 */
package app.system

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.WindowManager
import app.device.DeviceId

/**
 * description ：获取应用相关信息
 */

/**
 * 获取唯一的设备id
 */
val Context.deviceId: String
    @SuppressLint("MissingPermission", "HardwareIds")
    get() = DeviceId.getUniqueID(this)

/**
 * 屏幕分辨率
 */
val Context.screen: String
    get() {
        val manager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Joins the width and height of the default display with an asterisk, for example
        // "1080*1920".
        return manager.defaultDisplay.width.toString() + "*" + manager.defaultDisplay.height
    }

/**
 * 获取版本号(内部识别号)
 */
val Context.versionCode: Long
    get() {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)

        return when {
            // From Android P on, the long version code is read, with 0 when packageInfo is null;
            // older releases widen the int versionCode.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> packageInfo?.longVersionCode ?: 0
            else -> packageInfo.versionCode.toLong()
        }
    }

/**
 * 获取版本名
 */
val Context.versionName: String
    get() = packageManager.getPackageInfo(packageName, 0)?.versionName ?: ""

/**
 * 获取<meta-data />值
 */
fun Context.getMetaValue(name: String): String {
    // Stays empty when the key is missing, is not a string, or the package lookup throws
    // NameNotFoundException, which is caught.
    var metaValue = ""
    try {
        val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        if (applicationInfo != null) {
            metaValue = applicationInfo.metaData?.getString(name, "") ?: ""
        }
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return metaValue
}
