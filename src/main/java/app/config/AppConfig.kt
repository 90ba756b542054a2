/*
 * Holds process-wide mutable settings in nested singletons for the server, logging and the image
 * cache. ConfigParser overwrites these defaults from an XML resource, so anything read before
 * parsing sees the values below. Directories are created on demand under AppDirectory, relative to
 * the given Context.
 */
package app.config

import android.content.Context
import android.util.Log
import app.storage.AppDirectory
import java.io.File

object AppConfig {

    var appName = "Tea"

    @JvmField
    var apkDir: String = "file/apk"

    object ServerConfig {

        var baseUrl = "http://192.168.3.145:3000/"

        var connectTimeout = 20L

        var readTimeout = 20L

        var writeTimeout = 20L

        var sslAssetName = ""

        fun setCacheFile(cacheFile: String) {

        }

        fun setCacheSize(size: Int) {
        }

        fun setSocketUrl(url: String) {

        }

        fun setH5Url(url: String) {

        }

        fun setFileUrl(url: String) {

        }
    }

    object LogConfig {

        /**
         * Uses android.util.Log priority constants; ConfigParser replaces any value outside
         * VERBOSE..ASSERT with ERROR.
         */
        var logLevel: Int = Log.ERROR

        fun setLogPath(path: String) {
        }

        var logFileSize: Int = 1
    }


    object GlideCacheConfig {

        var cacheDirName: String = "glide"

        var cacheSize: Int = 100

        fun getCacheDir(context: Context): File {
            return File(AppDirectory.getOrCreateDirectory(context, cacheDirName))
        }
    }

    fun getApkDir(context: Context): File {
        return File(AppDirectory.getOrCreateDirectory(context, apkDir))
    }

    val LOGIN_ATY_ACTION: String by lazy { "com.jh.login" }
}
