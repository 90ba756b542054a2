package com.ralvanix.core.dependencies.arouter

import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchameFilterActivityTest {

    /**
     * BaseApplication starts ARouter. Its route table comes from scanning the APK's dex files, and
     * under Robolectric there are none (and the app declares no @Route), so ARouter reports the
     * link's path as unmatched: that report is what shows the URI reached it.
     */
    @Test
    fun handsTheLinkToARouterAndFinishes() {
        val warnings = mutableListOf<String?>()
        ARouter.setLogger(object : ILogger {
            override fun showLog(show: Boolean) {}
            override fun showStackTrace(show: Boolean) {}
            override fun debug(tag: String?, message: String?) {}
            override fun info(tag: String?, message: String?) {}
            override fun warning(tag: String?, message: String?) { warnings += message }
            override fun error(tag: String?, message: String?) {}
            override fun error(tag: String?, message: String?, e: Throwable?) {}
            override fun monitor(message: String?) {}
            override fun isMonitorMode() = false
            override fun getDefaultTag() = "ARouter"
        })
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("icbc://ralvanix/app/main?code=IC0001"))

        val activity = Robolectric.buildActivity(SchameFilterActivity::class.java, link).setup().get()

        assertEquals(listOf("ARouter::There is no route match the path [/app/main], in group [app]"), warnings)
        assertTrue(activity.isFinishing)
    }
}
