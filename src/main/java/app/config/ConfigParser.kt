/*
 * Walks an XML resource from the parser's current event to the end of the document and copies
 * attributes of recognised elements into AppConfig. Element and attribute names come from string
 * resources. Tag names are resolved once at construction, and attribute names on each lookup. Each
 * handler reads attributes of the element the parser currently sits on, so it is only called on
 * START_TAG. A parse or I/O error is printed and stops the walk, and settings written before it
 * stay in AppConfig.
 */
package app.config

import android.content.Context
import android.content.res.XmlResourceParser
import android.text.TextUtils
import android.util.Log
import com.ralvanix.core.R
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class ConfigParser(private val context: Context, private val parser: XmlResourceParser) {

    /**
     * Never assigned, so attributes are looked up with a null namespace, matching plain unprefixed
     * attribute names.
     */
    private var namespace: String? = null

    private var httpTag: String = context.getString(R.string.http)

    private var loggerTag: String = context.getString(R.string.logger)

    private var glideTag: String = context.getString(R.string.glide)

    private val configTag: String = context.getString(R.string.nlx_config)

    fun parseConfig() {
        try {
            // Starts from the parser's current event, so elements the parser has already passed
            // are not applied.
            var eventType = parser.eventType

            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Depth is not tracked: a matching tag is handled wherever it is nested, and a
                // repeated tag overwrites the values set by an earlier one.
                if (eventType == XmlPullParser.START_TAG && !TextUtils.isEmpty(parser.name)) {
                    if (parser.name == httpTag) {
                        parseServerConfig()
                    } else if (parser.name == loggerTag) {
                        parseLogConfig()
                    } else if (parser.name == glideTag) {
                        parseGlideConfig()
                    } else if (parser.name == configTag) {
                        // A missing name attribute yields null, which keeps the current appName.
                        AppConfig.appName = parser.getAttributeValue(namespace, context.getString(R.string.nlx_name)) ?: AppConfig.appName
                    }
                }
                eventType = parser.next()
            }

        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun parseGlideConfig() {
        AppConfig.GlideCacheConfig.cacheDirName = parser.getAttributeValue(namespace, context.getString(R.string.cache_path)) ?: AppConfig.GlideCacheConfig.cacheDirName
        // When a glide element lacks this attribute the size becomes 50, replacing AppConfig's
        // default of 100.
        AppConfig.GlideCacheConfig.cacheSize = parser.getAttributeIntValue(namespace, context.getString(R.string.glide_cache_size), 50)
    }

    private fun parseServerConfig() {
        AppConfig.ServerConfig.baseUrl = parser.getAttributeValue(namespace, context.getString(R.string.base_url)) ?: AppConfig.ServerConfig.baseUrl
        // Unlike baseUrl, a missing URL attribute does not keep the earlier value; an empty string
        // is passed instead.
        AppConfig.ServerConfig.setSocketUrl(parser.getAttributeValue(namespace, context.getString(R.string.socket_url)) ?: "")
        AppConfig.ServerConfig.setH5Url(parser.getAttributeValue(namespace, context.getString(R.string.h5)) ?: "")
        AppConfig.ServerConfig.setFileUrl(parser.getAttributeValue(namespace, context.getString(R.string.file_url)) ?: "")
        AppConfig.ServerConfig.setCacheFile(parser.getAttributeValue(namespace, context.getString(R.string.cache_file)) ?: "")
        AppConfig.ServerConfig.setCacheSize(parser.getAttributeIntValue(namespace, context.getString(R.string.cache_size), 20))
        // Timeouts are read as Int and widened to Long; for example, an absent connect_timeout
        // gives 20L.
        AppConfig.ServerConfig.connectTimeout = parser.getAttributeIntValue(namespace, context.getString(R.string.connect_timeout), 20).toLong()
        AppConfig.ServerConfig.readTimeout = parser.getAttributeIntValue(namespace, context.getString(R.string.read_stream_timeout), 20).toLong()
        AppConfig.ServerConfig.writeTimeout = parser.getAttributeIntValue(namespace, context.getString(R.string.write_stream_timeout), 20).toLong()
        // A missing attribute overwrites any earlier asset name with an empty string.
        AppConfig.ServerConfig.sslAssetName = parser.getAttributeValue(namespace, context.getString(R.string.ssl_name_in_assets)) ?: ""
    }

    private fun parseLogConfig() {
        AppConfig.LogConfig.run {
            setLogPath(parser.getAttributeValue(namespace, context.getString(R.string.log_path)) ?: "")
            // An absent attribute gives 10, not the default of 1 in AppConfig.
            logFileSize = parser.getAttributeIntValue(namespace, context.getString(R.string.log_file_size), 10)
            logLevel = parser.getAttributeIntValue(namespace, context.getString(R.string.write_local_log_level), Log.ERROR)
            // Log.VERBOSE is 2 and Log.ASSERT is 7, so a configured 0 or 9 falls back to ERROR.
            if (logLevel < Log.VERBOSE || logLevel > Log.ASSERT) {
                logLevel = Log.ERROR
            }
        }
    }
}
