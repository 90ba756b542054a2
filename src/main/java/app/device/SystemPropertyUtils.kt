/*
 * Reads the ro.serialno system property by reflection on android.os.SystemProperties.get and
 * returns an empty string on any failure.
 */
package app.device

object SystemPropertyUtils {

    /**
     * 获取设备序列号（ro.serialno），获取失败时返回空字符串
     */
    fun getSerialNumber(): String {
        var serialNumber: String? = null
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java)
            // get is static, so the object passed to invoke is ignored.
            serialNumber = get.invoke(c, "ro.serialno") as String
        } catch (e: Exception) {
        }

        return if (serialNumber == null) "" else serialNumber
    }
}
