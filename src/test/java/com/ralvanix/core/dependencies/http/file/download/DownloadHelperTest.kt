/*
 * Runs DownloadHelper against a StubServer started on port 0, then polls the main looper until the
 * completion callback fires, so the assertions see the final progress and result. Each test first
 * clears the HttpManager singleton so it is rebuilt with the stub's base URL. One test downloads a
 * file the stub serves and compares the bytes; the other asks for a missing path and expects
 * failure with no file left behind.
 */
package com.ralvanix.core.dependencies.http.file.download

import android.os.Looper
import app.config.AppConfig
import app.http.HttpManager
import app.http.file.download.DownloadProgressListener
import com.ralvanix.core.BaseApplication
import com.ralvanix.icbc.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** UpdateDialog's download of the new APK through DownloadHelper, with progress, and its failure. */
@RunWith(RobolectricTestRunner::class)
class DownloadHelperTest {

    private lateinit var server: StubServer
    /**
     * Lazy, so the APK directory is looked up only once a test runs, after Robolectric has created
     * BaseApplication.app.
     */
    private val dir by lazy { AppConfig.getApkDir(BaseApplication.app).absolutePath }
    /**
     * Last current and total lengths passed to onProgress.
     */
    private var progress = 0L to 0L
    /**
     * Stays null until onComplete fires; the polling loop in download stops on it.
     */
    private var result: Pair<Boolean, File?>? = null

    @Before
    fun setUp() {
        server = StubServer.start(0, null)
        AppConfig.ServerConfig.baseUrl = server.baseUrl()
        // Clears HttpManager's static instance field by reflection, so the next use builds a new
        // one with the baseUrl just set.
        HttpManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() = server.stop()

    private fun download(url: String) {
        DownloadHelper(BaseApplication.app).download(url, object : DownloadProgressListener {
            override fun onProgress(currentLength: Long, totalLength: Long, isDone: Boolean) {
                progress = currentLength to totalLength
            }
        }, object : DownloadHelper.DownloadCallback {
            override fun onComplete(isSuccess: Boolean, file: File?) {
                result = isSuccess to file
            }
        }, dir, "update.apk")
        // Polls for at most 10 seconds; idling runs the callbacks posted to the main looper, and
        // the sleep spaces the polls.
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun savesServedFileAndReportsIt() {
        // A relative path, while the failure test passes a full URL built from the stub's base.
        download("files/icbc-1.1.0.apk")

        val served = File(StubServer.defaultDataDir(), "files/icbc-1.1.0.apk").readBytes()
        assertEquals(true to File(dir, "update.apk"), result)
        assertArrayEquals(served, result!!.second!!.readBytes())
        // At the end both the current and the total length should equal the served file's size.
        assertEquals(served.size.toLong() to served.size.toLong(), progress)
    }

    @Test
    fun reportsFailureForMissingFile() {
        // Removes any file from an earlier run, so the final check shows that the failed download
        // left nothing.
        File(dir, "update.apk").delete()
        download(server.baseUrl() + "files/missing.apk")

        assertEquals(false, result!!.first)
        assertNull(result!!.second)
        assertFalse(File(dir, "update.apk").exists())
    }
}
