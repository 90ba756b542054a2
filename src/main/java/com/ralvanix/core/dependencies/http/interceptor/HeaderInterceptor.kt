/*
 * An OkHttp interceptor that copies each outgoing request and adds client, device and network
 * headers plus a signature. Version, serial number, sysName, OS version and device id are read
 * once in the constructor. MAC address, IP, network type and screen are read again on every
 * request. The signature covers the timestamp, a random nonce and the request body, so all three
 * must exist before the sign header is added.
 */
package com.ralvanix.core.dependencies.http.interceptor

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.device.IpAddressUtils
import app.device.MacAddressUtils
import app.device.NetworkTypeUtils
import app.device.SystemPropertyUtils
import app.device.DeviceId
import app.system.getMetaValue
import app.system.screen
import app.system.versionCode
import app.system.versionName
import com.ralvanix.core.R
import com.ralvanix.jni.JniTool
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Http请求拦截器<br></br>
 * 主要用于对Http请求头做统一修改
 */

class HeaderInterceptor(ctx: Context) : Interceptor {

    private val versionCode = ctx.versionCode
    private val versionName = ctx.versionName
    private val serialNumber: String
    private val sysName: String?
    private val osVersion: String
    private val context: Context
    private val deviceId: String
    /**
     * The token headers are sent only while this is non-empty, and it starts empty.
     */
    private var token: String = ""

    init {
        this.context = ctx
        this.serialNumber = SystemPropertyUtils.getSerialNumber()
        this.sysName = ctx.getMetaValue(context.getString(R.string.sys_name))
        this.osVersion = Build.VERSION.RELEASE
        this.deviceId = DeviceId.getUniqueID(ctx)
    }

    override fun

            intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()
        val requestBuilder = original.newBuilder()

        val now = Calendar.getInstance()
        // A new formatter is made on each call, so no SimpleDateFormat is shared between threads;
        // the result is 14 digits, from year to second.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        val opTime = dateFormat.format(now.time)
        requestBuilder.addHeader("opTime", opTime)

        // addHeader appends rather than replaces, so a header that the request already carries is
        // sent twice under that name.
        requestBuilder.addHeader("versionName", versionName)
        requestBuilder.addHeader("versionCode", versionCode.toString())
        requestBuilder.addHeader("platform", "0")
        requestBuilder.addHeader("osVersion", osVersion)
        requestBuilder.addHeader("sysName", sysName)
        requestBuilder.addHeader("serialNumber", serialNumber)
        if (TextUtils.isEmpty(original.header("Content-Type"))) {
            requestBuilder.addHeader("Content-Type", "application/json")
        }
        //添加token
        if (token.length > 0) {
            requestBuilder.addHeader("token", token)
            requestBuilder.addHeader("Authorization", token)
        }
        requestBuilder.addHeader("deviceId", deviceId)
        requestBuilder.addHeader("device_id", deviceId)
        requestBuilder.addHeader("idcard_device_id", deviceId)
        val macAddress = MacAddressUtils.getMacAddress(context)

        requestBuilder.addHeader("mac_address", macAddress ?: "")
        requestBuilder.addHeader("brand", Build.BRAND)
        requestBuilder.addHeader("model", Build.MODEL)
        requestBuilder.addHeader("screen", context.screen)
        requestBuilder.addHeader("User-Agent", "Android")
        requestBuilder.addHeader("client_id", "android")
        requestBuilder.addHeader("network_type", NetworkTypeUtils.getNetworkType(context).toString())
        requestBuilder.addHeader("client_secret", "android")
        requestBuilder.addHeader("ip", IpAddressUtils.getIpAddress(context) ?: "")

        // On API levels above 18, Connection: close is added unless the caller set its own
        // Connection header.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2 && TextUtils.isEmpty(original.header("Connection"))) {
            requestBuilder.addHeader("Connection", "close")
        }

        // 生成6位随机数
        val random = SecureRandom()
        // nextInt(900000) yields 0 to 899999, so the nonce always falls between 100000 and 999999;
        // a draw of 42 gives 100042.
        val nonceStr = (100000 + random.nextInt(900000)).toString()
        requestBuilder.addHeader("nonceStr", nonceStr)
        var signSource = opTime + nonceStr

        val buffer = Buffer()
        // The body is copied into a buffer and read as UTF-8, so the sign source is opTime, then
        // nonceStr, then the body text. With no body it is just the 20 characters of opTime and
        // nonce.
        if (original.body() != null) {
            original.body()!!.writeTo(buffer)
            signSource = signSource + buffer.readUtf8()
        }

        requestBuilder.addHeader("sign", JniTool.MD5(signSource))

        return chain.proceed(requestBuilder.build())
    }

}
