/*
 * Reports the device's IP address as text. On Wi-Fi it formats the integer address from
 * WifiManager; otherwise it walks every network interface and returns the first non-loopback
 * address. The network type comes from NetworkTypeUtils, and both paths return null rather than
 * throw when they fail.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import java.net.NetworkInterface
import java.net.SocketException

/**
 * IP地址获取类
 */
object IpAddressUtils {
    /**
     * 获取IP
     */
    fun getIpAddress(context: Context): String? {
        // Any result other than Wi-Fi, including no network at all, falls through to the interface
        // scan.
        val networkType = NetworkTypeUtils.getNetworkType(context)
        if (networkType == NetworkTypeUtils.wifiNetworkType) {
            return getWifiIpAddress(context)
        }
        return getLocalIpAddress()
    }

    /**
     * aquire the IpAddress
     *
     * @param context activity
     * @return ip address
     */
    @SuppressLint("MissingPermission")
    fun getWifiIpAddress(context: Context): String? {
        return try {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo: WifiInfo = wifiManager.connectionInfo
            formatIpAddress(wifiInfo.ipAddress) //IP地址
        } catch (e: Exception) {
            null
        }
    }

    private fun formatIpAddress(ipAddress: Int): String {
        return (ipAddress and 0xff).toString() + "." + (ipAddress shr 8 and 0xff) + "." + (ipAddress shr 16 and 0xff) + "." + (ipAddress shr 24 and 0xff)
    }

    /**
     * 遍历循环所有可用的网络接口和网络接口绑定的地址列表，直到发现一个符合条件就返回。
     */
    private fun getLocalIpAddress(): String? {
        /**枚举全部网络接口, 当启动了多个网络适配器的时候有用, 如连接Wifi的同时也启动了无线网卡驱动下面是查找本机可用的网络地址  */
        try {
            val enumNetworkInterfaces = NetworkInterface.getNetworkInterfaces() //Net到card的链接
            while (enumNetworkInterfaces.hasMoreElements()) {
                val networkInterface = enumNetworkInterfaces.nextElement() //网络适配器
                val enumIpAddress = networkInterface.inetAddresses
                while (enumIpAddress.hasMoreElements()) {
                    val inetAddress = enumIpAddress.nextElement()
                    /**查询每个网络适配器所有可用的绑定地址，可能有本机的Wifi也可能有基站分配的地址等等吧(多地址支持囧)。  */
                    if (!inetAddress.isLoopbackAddress) {
                        // The first non-loopback address wins, whatever its interface or address
                        // family, so an IPv6 address is returned if the enumeration lists it
                        // first.
                        return inetAddress.hostAddress.toString()
                    }
                }
            }
            return null
        } catch (ex: SocketException) {
        }
        return null
    }
}
