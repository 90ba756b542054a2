package com.ralvanix.core.dependencies.http.interceptor

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.device.IpAddressUtils
import app.device.MacAddressUtils
import app.device.NetworkTypeUtils
import app.device.SystemPropertyUtils
import com.app.utils.system.getDeviceId
import com.app.utils.system.getMetaValue
import com.app.utils.system.getScreenSize
import com.app.utils.system.getVersionCode
import com.app.utils.system.getVersionName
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

    private val versionCode = getVersionCode(ctx)
    private val versionName = getVersionName(ctx)
    private val serialNumber: String
    private val sysName: String?
    private val osVersion: String
    private val context: Context
    private val deviceId: String
    private var token: String = ""

    init {
        this.context = ctx
        this.serialNumber = SystemPropertyUtils.serialNumber
        this.sysName = getMetaValue(ctx, context.getString(R.string.sys_name))
        this.osVersion = Build.VERSION.RELEASE
        this.deviceId = getDeviceId(ctx)
    }

    override fun

            intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()
        val requestBuilder = original.f()

        val now = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        val opTime = dateFormat.format(now.time)
        requestBuilder.a("opTime", opTime)

        requestBuilder.a("versionName", versionName)
        requestBuilder.a("versionCode", versionCode.toString())
        requestBuilder.a("platform", "0")
        requestBuilder.a("osVersion", osVersion)
        requestBuilder.a("sysName", sysName)
        requestBuilder.a("serialNumber", serialNumber)
        if (TextUtils.isEmpty(original.a("Content-Type"))) {
            requestBuilder.a("Content-Type", "application/json")
        }
        //添加token
        if (token.length > 0) {
            requestBuilder.a("token", token)
            requestBuilder.a("Authorization", token)
        }
        requestBuilder.a("deviceId", deviceId)
        requestBuilder.a("device_id", deviceId)
        requestBuilder.a("idcard_device_id", deviceId)
        val macAddress = MacAddressUtils.getMacAddress(context)

        requestBuilder.a("mac_address", macAddress ?: "")
        requestBuilder.a("brand", Build.BRAND)
        requestBuilder.a("model", Build.MODEL)
        requestBuilder.a("screen", getScreenSize(context))
        requestBuilder.a("User-Agent", "Android")
        requestBuilder.a("client_id", "android")
        requestBuilder.a("network_type", NetworkTypeUtils.getNetworkType(context).toString())
        requestBuilder.a("client_secret", "android")
        requestBuilder.a("ip", IpAddressUtils.getIpAddress(context) ?: "")

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2 && TextUtils.isEmpty(original.a("Connection"))) {
            requestBuilder.a("Connection", "close")
        }

        // 生成6位随机数
        val random = SecureRandom()
        val nonceStr = (100000 + random.nextInt(900000)).toString()
        requestBuilder.a("nonceStr", nonceStr)
        var signSource = opTime + nonceStr

        val buffer = Buffer()
        if (original.a() != null) {
            original.a()!!.writeTo(buffer)
            signSource = signSource + buffer.o()
        }

        requestBuilder.a("sign", JniTool.MD5(signSource))

        val response = chain.proceed(requestBuilder.a())
        return response
    }

}
