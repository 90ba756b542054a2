package app.http

import app.binding.Api
import app.config.AppConfig
import app.http.interceptor.CommonInterceptor
import app.http.ssl.SslVerifier
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.ralvanix.core.dependencies.http.interceptor.HeaderInterceptor
import com.ralvanix.icbc.model.request.UpdateRequest
import com.ralvanix.icbc.stubs.StubServer
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest

/** The client HttpManager builds from AppConfig, and the headers and sign HeaderInterceptor puts on every call. */
@RunWith(RobolectricTestRunner::class)
class HttpManagerTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0, null)
        AppConfig.ServerConfig.baseUrl = server.baseUrl()
        AppConfig.ServerConfig.connectTimeout = 5
        AppConfig.ServerConfig.readTimeout = 6
        AppConfig.ServerConfig.writeTimeout = 7
        HttpManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() = server.stop()

    private fun manager() = HttpManager.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun clientCarriesConfiguredTimeoutsAndInterceptorsInOrder() {
        val client = manager().okHttpClient
        assertEquals(listOf(5000, 6000, 7000), listOf(client.connectTimeoutMillis(), client.readTimeoutMillis(), client.writeTimeoutMillis()))
        assertEquals(listOf(HttpLoggingInterceptor::class.java, HeaderInterceptor::class.java), client.interceptors().map { it.javaClass })
        assertEquals(listOf(CommonInterceptor::class.java, StethoInterceptor::class.java), client.networkInterceptors().map { it.javaClass })
        assertEquals(false, client.retryOnConnectionFailure())
        assertTrue(client.hostnameVerifier() is SslVerifier)
    }

    @Test
    fun callCarriesHeadersAndSignOfTimeNonceAndBody() {
        var sent: Request? = null
        val client = manager().okHttpClient.newBuilder().addNetworkInterceptor { sent = it.request(); it.proceed(it.request()) }.build()
        val api = ServiceFactory(client).createDefaultService(Api::class.java)

        val response = api.getLatestVersion(UpdateRequest(versionCode = "1.0.0")).blockingFirst()

        assertTrue(response.isSuccess())
        val request = sent!!
        val body = Buffer().also { request.body()!!.writeTo(it) }.readUtf8()
        assertEquals("""{"systemType":"1","versionCode":"1.0.0"}""", body)
        val opTime = request.header("opTime")!!
        val nonceStr = request.header("nonceStr")!!
        assertTrue(opTime.matches(Regex("\\d{14}")) && nonceStr.matches(Regex("[1-9]\\d{5}")))
        val md5 = MessageDigest.getInstance("MD5").digest((opTime + nonceStr + body).toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(md5, request.header("sign"))
        assertEquals(listOf("1.0.0", "0", "android", "android", "close"),
            listOf("versionName", "platform", "client_id", "client_secret", "Connection").map { request.header(it) })
    }
}
