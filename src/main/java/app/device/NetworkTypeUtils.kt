/*
 * Classifies the current connection as an integer code: none, Wi-Fi, 2G, 3G, 4G or unknown. The
 * code comes from ConnectivityManager's active network and, for mobile links, from its telephony
 * subtype. A subtype matching no listed value is then judged by its subtype name.
 * isNetworkConnected is a separate yes/no check over all networks, not only the active one.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

/**
 * 网络类型获取类
 */
object NetworkTypeUtils {
    /**
     * 当前设备没有连接到任何网络
     */
    val NETWORK_NONE = -1

    /**
     * wifi网络
     */
    val NETWORK_WIFI = 1

    /**
     * 2G网络
     */
    val NETWORK_2G = 2

    /**
     * 3G网络，包括联通/电信的3G和移动TD制式的3G
     */
    val NETWORK_3G = 3

    /**
     * 4G网络
     */
    val NETWORK_4G = 4

    /**
     * 未知网络
     */
    val NETWORK_UNKNOWN = 5

    /**
     * These private subtype codes are matched next to the TelephonyManager constants in
     * getNetworkType.
     */
    private val SUBTYPE_GSM = 16
    private val SUBTYPE_TD_SCDMA = 17
    private val SUBTYPE_IWLAN = 18

    /**
     * 返回NETWORK_WIFI变量值。
     */
    val wifiNetworkType: Int
        get() = NETWORK_WIFI

    /**
     * 判断当前网络是否可用
     * @param context   上下文对象
     */
    @SuppressLint("MissingPermission")
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfos = connectivityManager.allNetworkInfo
        if (networkInfos != null) {
            // One network in the CONNECTED state is enough for true; a network that is still
            // connecting does not count, unlike in getNetworkType.
            for (networkInfo: NetworkInfo in networkInfos) {
                if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 获取当前设备网络类型。
     *
     * NETWORK_NONE：当前设备没有可用网络 ，NETWORK_WIFI：Wifi网络 , NETWORK_2G：2G网络, NETWORK_3G：3G网络,
     *
     * @param context 上下文对象
     */
    @SuppressLint("MissingPermission")
    fun getNetworkType(context: Context): Int {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var netType: Int = NETWORK_UNKNOWN
        val networkInfo = connectivity.activeNetworkInfo

        // A connecting network already counts as present here, so a link that is not yet usable
        // can still report a type.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
            return NETWORK_NONE
        }

        val nType = networkInfo.type
        if (nType == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI
        }
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            // For example, an LTE subtype gives 4G, HSPA gives 3G and EDGE gives 2G.
            when (networkInfo.subtype) {
                TelephonyManager.NETWORK_TYPE_LTE, SUBTYPE_IWLAN
                // 4G
                -> netType = NETWORK_4G

                TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, SUBTYPE_TD_SCDMA ->
                    netType = NETWORK_3G

                SUBTYPE_GSM, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN ->
                    netType = NETWORK_2G

                else -> {
                    // The name fallback treats TD-SCDMA, WCDMA and CDMA2000, in any letter case,
                    // as 3G; any other name stays unknown.
                    val subTypeName = networkInfo.subtypeName
                    if (subTypeName.equals("TD-SCDMA", ignoreCase = true) || subTypeName.equals(
                            "WCDMA",
                            ignoreCase = true
                        )
                        || subTypeName.equals("CDMA2000", ignoreCase = true)
                    ) {
                        netType = NETWORK_3G
                    } else {
                        netType = NETWORK_UNKNOWN
                    }
                }
            }

            return netType
        }
        // A connected network that is neither Wi-Fi nor mobile keeps the initial NETWORK_UNKNOWN.
        return netType
    }
}
