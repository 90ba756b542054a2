package com.ralvanix.core.dependencies.arouter

import android.os.Bundle
import com.ralvanix.core.view.BaseActivity
import d.a.a.a.c.a
import d.e.b.g_2

/**
 * 用于接收外部设备第三方 Scheme 跳转应用内页
 */
class SchameFilterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        g_2.a("handle")
        val intent = this.intent
        val uri = intent.data
        a.b().a(uri).t()
        finish()
    }

}
