/*
 * Builds and holds the app-wide OkHttp client and creates Retrofit services from it. A
 * double-checked singleton constructs it from the first Application passed in. Its init sets
 * timeouts from AppConfig, a new connection pool, and logging, header, common and Stetho
 * interceptors. It then rebuilds the client with a TLS setup chosen by AppConfig: a certificate
 * from assets when an asset name is set, otherwise, if sslEnabled, a context built on
 * SslTrustManager and SslVerifier.
 */
package app.http

import android.app.Application
import android.text.TextUtils
import app.config.AppConfig
import app.device.safeClose
import app.http.file.download.DownloadProgressListener
import app.http.interceptor.CommonInterceptor
import app.http.interceptor.DownloadProgressInterceptor
import app.http.ssl.SslHelper
import app.http.ssl.SslTrustManager
import app.http.ssl.SslVerifier
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.ralvanix.core.dependencies.http.interceptor.HeaderInterceptor
import com.orhanobut.logger.Logger
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import java.io.IOException
import java.io.InputStream
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HttpManager private constructor(var application: Application) {

    companion object {

        /**
         * Read only during construction, so it must be set before the first getInstance call;
         * later changes do not affect the built client.
         */
        var sslEnabled = true

        @Volatile
        private var instance: HttpManager? = null

        /**
         * Later calls return the first instance and ignore the app argument.
         */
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

    /**
     * A var because init may replace it with an SSL-configured copy; nothing else reassigns it.
     */
    var okHttpClient: OkHttpClient

    val headerInterceptor = HeaderInterceptor(application)
    val connectionPool: ConnectionPool
    val loggingInterceptor: HttpLoggingInterceptor
    val stethoInterceptor: StethoInterceptor

    init {
        connectionPool = ConnectionPool()
        loggingInterceptor = HttpLoggingInterceptor(HttpLogger)
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        stethoInterceptor = StethoInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(AppConfig.ServerConfig.connectTimeout, TimeUnit.SECONDS)
        builder.readTimeout(AppConfig.ServerConfig.readTimeout, TimeUnit.SECONDS)
        builder.writeTimeout(AppConfig.ServerConfig.writeTimeout, TimeUnit.SECONDS)
        builder.connectionPool(connectionPool)
        // Retries are off for the base client; createService turns them on for its copies.
        builder.retryOnConnectionFailure(false)
        // Application interceptors run in the order added, so loggingInterceptor sees each request
        // before headerInterceptor runs.
        builder.addInterceptor(loggingInterceptor)
        builder.addNetworkInterceptor(CommonInterceptor())
        builder.addNetworkInterceptor(stethoInterceptor)
        builder.addInterceptor(headerInterceptor)
        okHttpClient = builder.build()
        // TextUtils.isEmpty is true for both null and "", so either case takes this branch.
        if (TextUtils.isEmpty(AppConfig.ServerConfig.sslAssetName)) {
            if (sslEnabled) {
                val sslContext = SSLContext.getInstance("TLS")
                val trustManagers = arrayOfNulls<TrustManager>(1)
                trustManagers[0] = SslTrustManager()
                sslContext.init(null, trustManagers, SecureRandom())
                // newBuilder keeps the timeouts, pool and interceptors already set.
                val newBuilder = okHttpClient.newBuilder()
                newBuilder.sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
                okHttpClient = newBuilder.hostnameVerifier(SslVerifier()).build()
            }
        } else {
            // Certificate bundled in the assets
            var sin: InputStream? = null
            try {
                sin = application.assets
                    .open(AppConfig.ServerConfig.sslAssetName)
                // The asset stream must stay open until createSslParams returns; the finally block
                // closes it afterwards.
                val sslParams = SslHelper.createSslParams(arrayOf(sin), null, "")
                okHttpClient = okHttpClient.newBuilder().sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager).build()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                sin?.safeClose()
            }
        }
    }

    object HttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(msg: String) {
            // Very long messages are not logged
            if (msg.length < 10240) {
                Logger.i(msg)
            }
        }
    }

    /**
     * Each call builds a new client and Retrofit instance on top of okHttpClient, leaving the
     * shared client unchanged. The listener receives progress through a network interceptor.
     */
    fun <T> createService(clz: Class<T>, progressListener: DownloadProgressListener): T {
        val httpClient = okHttpClient.newBuilder()
        httpClient.retryOnConnectionFailure(true)
        httpClient.addNetworkInterceptor(DownloadProgressInterceptor(progressListener))
        return Retrofit.Builder()
            .baseUrl(AppConfig.ServerConfig.baseUrl)
            .client(httpClient.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(clz)
    }
}
