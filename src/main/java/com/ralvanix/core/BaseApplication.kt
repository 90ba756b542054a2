package com.ralvanix.core

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.stetho.Stetho
import com.orhanobut.hawk.Hawk
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger

/**
 * The app's Application base: holds the one instance that the helpers reach as [app], and starts
 * the libraries the app uses.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        Hawk.init(this).build()
        Logger.addLogAdapter(AndroidLogAdapter())
        Stetho.initializeWithDefaults(this)
        ARouter.init(this)
    }

    companion object {
        lateinit var app: BaseApplication
    }
}
