/*
 * Checks under Robolectric that the runner builds IcbcApplication, that BaseApplication.app points
 * at that same object, and that AppConfig holds the server address and name when the test starts.
 */
package com.ralvanix.icbc

import app.config.AppConfig
import com.orhanobut.hawk.Hawk
import com.ralvanix.core.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The manifest's IcbcApplication starts the libraries and reads the shipped config XML into AppConfig. */
@RunWith(RobolectricTestRunner::class)
class IcbcApplicationTest {

    @Test
    fun startReadsConfigAndStartsHawk() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(IcbcApplication::class.java, app.javaClass)
        assertSame(app, BaseApplication.app)
        assertEquals("http://127.0.0.1:3000/", AppConfig.ServerConfig.baseUrl)
        assertEquals("Tea", AppConfig.appName)

        // Reading back false rather than the default true shows the put was stored, which only
        // works once Hawk has been started.
        Hawk.put("is_first_install", false)
        assertEquals(false, Hawk.get("is_first_install", true))
    }
}
