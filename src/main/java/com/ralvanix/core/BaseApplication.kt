package com.ralvanix.core

import android.app.Application
import android.content.Context
import app.config.ConfigParser
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.stetho.Stetho
import com.orhanobut.hawk.Hawk
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import org.acra.ACRA
import org.acra.config.CoreConfigurationBuilder

/**
 * The app's Application base: holds the one instance that the helpers reach as [app], and starts
 * the libraries the app uses.
 */
open class BaseApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The sender and scheduler factories are registered in META-INF/services.
        ACRA.init(this, CoreConfigurationBuilder(this))
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        ConfigParser(this, resources.getXml(R.xml.app_config)).parseConfig()
        Hawk.init(this).build()
        Logger.addLogAdapter(AndroidLogAdapter())
        Stetho.initializeWithDefaults(this)
        ARouter.init(this)
    }

    companion object {
        lateinit var app: BaseApplication
    }
}
