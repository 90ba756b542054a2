/*
 * Reads the Wi-Fi MAC address in one of three ways, chosen by SDK level: WifiManager connection
 * info before Android M, the wlan0 sysfs file read through a shell cat on M, and the wlan0
 * NetworkInterface hardware address from N on. getMacAddress does the dispatch, and each reader
 * swallows its own errors, returning null or an empty string.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

/**
 * MAC地址工具类
 */
object MacAddressUtils {

    /**
     * Android 6.0 - Android 7.0
     * 获取手机MAC地址
     *
     * @return 手机MAC地址
     */
    fun getMacFromFile(): String? {
        var macAddress: String? = null
        val command = "cat /sys/class/net/wlan0/address"
        try {
            // Only the first output line is kept, trimmed of spaces and control characters at both
            // ends; no output or an IOException leaves null.
            var process = Runtime.getRuntime().exec(command)
            val inputStreamReader: InputStreamReader = InputStreamReader(process.getInputStream())
            var lineNumberReader = LineNumberReader(inputStreamReader)
            var line: String? = ""
            while (line != null) {
                line = lineNumberReader.readLine()
                if (line != null) {
                    macAddress = line.trim { it <= ' ' }
                    break
                }
            }
            lineNumberReader.close()
            process.destroy()
        } catch (e: IOException) {
        }
        return macAddress
    }

    /**
     * Android 6.0之前
     * 获取手机MAC地址
     *
     * @param context 上下文对象
     * @return 手机MAC地址
     */
    @SuppressLint("MissingPermission")
    fun getWifiMacAddress(context: Context?): String? {
        // A null context gives an empty string, while a failed or null connection info gives null,
        // so callers can see two different empty results.
        if (context == null) {
            return ""
        }
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        var info: WifiInfo?
        try {
            info = wifi.getConnectionInfo()
        } catch (e: Exception) {
            e.printStackTrace()
            info = null
        }
        if (info == null) {
            return null
        }
        var macAddress: String = info.getMacAddress()
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH)
        }
        return macAddress
    }

    /**
     * 根据网络接口wlan0获取MAC地址
     */
    fun getMacFromNetworkInterface(): String {
        var macAddress = ""
        try {
            var mac: ByteArray? = null
            // Only an interface named wlan0, in any letter case, is read; without one, or without
            // a hardware address, the result is an empty string.
            for (ne: NetworkInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ne.getName().equals("wlan0", ignoreCase = true)) {
                    mac = ne.getHardwareAddress()
                    break
                }
            }
            if (mac == null) {
                return macAddress
            }
            val buf = StringBuilder()
            for (b: Byte in mac) {
                // Each byte becomes two upper-case hex digits and a colon, so bytes 0A 1B give
                // 0A:1B:, and dropping the trailing colon leaves 0A:1B.
                buf.append(String.format("%02X:", b))
            }
            if (!TextUtils.isEmpty(buf)) {
                buf.deleteCharAt(buf.length - 1)
            }
            macAddress = buf.toString()
        } catch (e: Exception) {
        }
        return macAddress
    }

    fun getMacAddress(context: Context): String? {
        var macAddress: String? = ""
        // The three ranges cover every SDK level, so the empty-string default is replaced on each
        // path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            macAddress = getWifiMacAddress(context)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            macAddress = getMacFromFile()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            macAddress = getMacFromNetworkInterface()
        }
        return macAddress
    }
}
