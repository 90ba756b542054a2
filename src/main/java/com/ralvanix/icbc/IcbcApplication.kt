/*
 * After base setup runs, logs the configured server base URL at debug level on startup.
 */
package com.ralvanix.icbc

import app.config.AppConfig
import com.orhanobut.logger.Logger
import com.ralvanix.core.BaseApplication

class IcbcApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        Logger.d("环境信息：" + AppConfig.ServerConfig.baseUrl)
    }
}
