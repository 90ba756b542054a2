package com.ralvanix.core

import android.app.Application

/**
 * The app's Application base: holds the one instance that the helpers reach as [app].
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        lateinit var app: BaseApplication
    }
}
