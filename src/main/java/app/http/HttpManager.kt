package app.http

import android.app.Application
import android.text.TextUtils
import app.config.AppConfig
import app.device.closeSafely
import app.http.converter.factory.core.ResponseConverterFactory
import app.http.interceptor.CommonInterceptor
import app.http.interceptor.DownloadProgressInterceptor
import app.http.ssl.SslHelper
import app.http.ssl.SslTrustManager
import app.http.ssl.SslVerifier
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.ralvanix.core.dependencies.http.interceptor.HeaderInterceptor
import d.e.b.g_2
import i.k_2
import okhttp3.OkHttpClient
import java.io.IOException
import java.io.InputStream
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class HttpManager private constructor(var application: Application) {

    companion object {

        var sslEnabled = true

        @Volatile
        private var instance: HttpManager? = null

        fun getInstance(app: Application): HttpManager {
            if (instance == null) {
                synchronized(HttpManager::class.java) {
                    if (instance == null) {
                        instance = HttpManager(app)
                    }
                }
            }
            return instance!!
        }
    }

    private var okHttpClient: OkHttpClient

    private val headerInterceptor = HeaderInterceptor(application)
    val cookieJar: k_2
    val loggingInterceptor: HttpLoggingInterceptor
    val stethoInterceptor: StethoInterceptor

    init {
        cookieJar = k_2()
        loggingInterceptor = HttpLoggingInterceptor(HttpLogger)
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        stethoInterceptor = StethoInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        val builder = OkHttpClient.Builder()
        builder.a(AppConfig.ServerConfig.connectTimeout, TimeUnit.SECONDS)
        builder.b(AppConfig.ServerConfig.readTimeout, TimeUnit.SECONDS)
        builder.c(AppConfig.ServerConfig.writeTimeout, TimeUnit.SECONDS)
        builder.a(cookieJar)
        builder.a(false)
        builder.a(loggingInterceptor)
        builder.b(CommonInterceptor())
        builder.b(stethoInterceptor)
        builder.a(headerInterceptor)
        okHttpClient = builder.build()
        if (TextUtils.isEmpty(AppConfig.ServerConfig.sslAssetName)) {
            if (sslEnabled) {
                val sslContext = SSLContext.getInstance("TLS")
                val trustManagers = arrayOfNulls<TrustManager>(1)
                trustManagers[0] = SslTrustManager()
                sslContext.init(null, trustManagers, SecureRandom())
                val newBuilder = okHttpClient.newBuilder()
                newBuilder.sslSocketFactory(sslContext.socketFactory)
                newBuilder.a(SslVerifier())
            }
        } else {
            // Certificate bundled in the assets
            var sin: InputStream? = null
            try {
                sin = application.assets
                    .open(AppConfig.ServerConfig.sslAssetName)
                okHttpClient.newBuilder()
                SslHelper.createSslParams(arrayOf(sin), null, "")
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                sin?.closeSafely()
            }
        }
    }

    fun getHeaderInterceptor(): HeaderInterceptor {
        return headerInterceptor
    }

    object HttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(msg: String) {
            // Very long messages are not logged
            if (msg.length < 10240) {
                g_2.b(msg)
            }
        }
    }

    fun getOkHttpClient(): OkHttpClient {
        return okHttpClient
    }

    fun <T> createService(clz: Class<T>, progressListener: DownloadProgressInterceptor.DownloadProgressListener): T {
        val httpClient = okHttpClient.newBuilder()
        httpClient.a(true)
        httpClient.b(DownloadProgressInterceptor(progressListener))
        return Retrofit.Builder()
            .baseUrl(AppConfig.ServerConfig.baseUrl)
            .client(httpClient.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ResponseConverterFactory.create())
            .build()
            .create(clz)
    }
}
