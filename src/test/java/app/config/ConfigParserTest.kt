package app.config

import android.content.res.XmlResourceParser
import android.util.Log
import com.ralvanix.icbc.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader
import java.lang.reflect.Proxy

/** The shipped config XML fills AppConfig; attributes it lacks keep the defaults the code gives. */
@RunWith(RobolectricTestRunner::class)
class ConfigParserTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun shippedXmlFillsAppConfig() {
        AppConfig.ServerConfig.connectTimeout = 1
        AppConfig.LogConfig.logLevel = Log.DEBUG
        ConfigParser(app, app.resources.getXml(R.xml.app_config)).parseConfig()

        assertEquals("http://127.0.0.1:3000/", AppConfig.ServerConfig.baseUrl)
        assertEquals(listOf(20L, 20L, 20L), AppConfig.ServerConfig.run { listOf(connectTimeout, readTimeout, writeTimeout) })
        assertEquals("", AppConfig.ServerConfig.sslAssetName)
        assertEquals(listOf(Log.ERROR, 10), AppConfig.LogConfig.run { listOf(logLevel, logFileSize) })
        assertEquals("glide" to 100, AppConfig.GlideCacheConfig.run { cacheDirName to cacheSize })
        assertEquals("Tea", AppConfig.appName)
    }

    @Test
    fun missingAttributesKeepDefaults() {
        AppConfig.ServerConfig.readTimeout = 1
        AppConfig.GlideCacheConfig.cacheDirName = "images"
        ConfigParser(app, parserOf("""<nlx_config><http base_url="http://127.0.0.1:9/"/><logger/><glide/></nlx_config>""")).parseConfig()

        assertEquals("http://127.0.0.1:9/", AppConfig.ServerConfig.baseUrl)
        assertEquals(20L, AppConfig.ServerConfig.readTimeout)
        assertEquals("images" to 50, AppConfig.GlideCacheConfig.run { cacheDirName to cacheSize })
    }

    /** The text [xml] as the XmlResourceParser ConfigParser reads (aapt compiles only the shipped XML). */
    private fun parserOf(xml: String): XmlResourceParser {
        val parser = XmlPullParserFactory.newInstance().newPullParser().apply { setInput(StringReader(xml)) }
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(XmlResourceParser::class.java)) { _, method, args ->
            if (method.name == "getAttributeIntValue") parser.getAttributeValue(args[0] as String?, args[1] as String)?.toInt() ?: args[2]
            else parser.javaClass.getMethod(method.name, *method.parameterTypes).invoke(parser, *(args ?: arrayOf()))
        } as XmlResourceParser
    }
}
