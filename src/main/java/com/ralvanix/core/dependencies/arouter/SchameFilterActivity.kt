/*
 * Receives an external scheme link, passes the intent's data URI to ARouter to open the matching
 * in-app page, then finishes at once so it leaves no screen behind.
 */
package com.ralvanix.core.dependencies.arouter

import android.os.Bundle
import com.ralvanix.core.view.BaseActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.logger.Logger

/**
 * 用于接收外部设备第三方 Scheme 跳转应用内页
 */
class SchameFilterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("handle")
        val uri = intent.data
        ARouter.getInstance().build(uri).navigation()
        finish()
    }

}
