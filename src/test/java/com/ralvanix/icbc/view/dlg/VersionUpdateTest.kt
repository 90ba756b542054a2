/*
 * Robolectric tests of MainFragment's new-version offer. The open helper points AppConfig at the
 * given StubServer, optionally sets a version rule, and clears HttpManager's static instance and
 * FileProvider's cache before it starts MainAty. The version answer comes from the server on
 * another thread, so the dialog, tagged NewVersionDialog in MainFragment's child fragment manager,
 * is polled through waitFor. The tests cover the offered notes, the close icon under the default
 * and a forced rule, the downloaded APK and installer intent, a single offer after recreate, and
 * no offer when the server's latest version is lowered.
 */
package com.ralvanix.icbc.view.dlg

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.config.AppConfig
import app.device.FormatUtils
import app.http.HttpManager
import com.ralvanix.icbc.R
import com.ralvanix.icbc.stubs.StubServer
import com.ralvanix.icbc.view.aty.MainAty
import com.ralvanix.icbc.view.fragment.MainFragment
import com.ralvanix.icbc.vm.MainViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.file.Files

/** MainFragment's version check offers the server's update, and Update downloads the APK and starts the installer. */
@RunWith(RobolectricTestRunner::class)
class VersionUpdateTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainAty
    private lateinit var controller: ActivityController<MainAty>

    private fun open(stub: StubServer, rule: String? = null): MainFragment {
        // The rule is set before the activity starts, so the first version check already sees it.
        server = stub.apply { setVersionRule(rule) }
        AppConfig.ServerConfig.baseUrl = server.baseUrl()
        HttpManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps its roots in a static cache, which would hold an earlier test's files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        controller = Robolectric.buildActivity(MainAty::class.java).setup()
        activity = controller.get()
        return main()
    }

    private fun main() = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as MainFragment

    @After
    fun tearDown() = server.stop()

    /**
     * Returns the first non-null value; on timeout the final !! throws, which fails the test.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        var found = value()
        while (found == null && System.currentTimeMillis() < end) {
            // idle runs only due tasks and leaves the clock where it is, while the real sleep
            // gives network threads time to deliver.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            found = value()
        }
        return found!!
    }

    /**
     * requireView throws if the dialog fragment has no view yet.
     */
    private fun MainFragment.newVersionDialog() = waitFor { childFragmentManager.findFragmentByTag("NewVersionDialog") }.requireView()

    @Test
    fun optionalUpdateDownloadsTheServedApkAndStartsTheInstaller() {
        val main = open(StubServer.start(0, null))
        val dialog = main.newVersionDialog()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ivClose).visibility)
        assertEquals("1. Faster scanning\n2. Bug fixes", dialog.findViewById<TextView>(R.id.tvInfo).text.toString())

        dialog.findViewById<View>(R.id.btnUpdate).performClick()
        val installer = waitFor { shadowOf(activity).nextStartedActivity }

        // The APK is expected under AppConfig.getApkDir with the version in its name, byte for
        // byte equal to the file the server serves.
        val apk = File(AppConfig.getApkDir(activity), "icbc-1.1.0.apk")
        val served = File(StubServer.defaultDataDir(), "files/icbc-1.1.0.apk").readBytes()
        assertArrayEquals(served, apk.readBytes())
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        // The installer gets a content URI from the fileprovider authority; clearing
        // FileProvider's cache in open makes that URI resolve against this test's files folder.
        assertEquals(FileProvider.getUriForFile(activity, "com.ralvanix.icbcapp.fileprovider", apk), installer.data)
        val update = main.childFragmentManager.findFragmentByTag("UpdateDialog") as UpdateDialog
        // The byte count is turned into megabytes the way formatSize renders them; at 100 percent
        // the same size fills both arguments of update_progress.
        val size = FormatUtils.formatSize(served.size / 1048576f)
        assertEquals(100, update.pBar.progress)
        assertEquals(activity.getString(R.string.update_progress, size, size), update.tvProgress.text.toString())
    }

    @Test
    fun turningTheScreenWhileTheOfferShowsOffersItOnceAgain() {
        open(StubServer.start(0, null)).newVersionDialog()
        // Exactly one NewVersionDialog must remain after recreate, whether it was restored or
        // offered anew.
        activity = controller.recreate().get()
        val again = main().newVersionDialog()
        assertEquals("1. Faster scanning\n2. Bug fixes", again.findViewById<TextView>(R.id.tvInfo).text.toString())
        assertEquals(1, main().childFragmentManager.fragments.count { it is NewVersionDialog })
    }

    @Test
    fun forcedUpdateHasNoClose() {
        // Under rule "2" the close icon is gone, so the offer cannot be dismissed.
        val dialog = open(StubServer.start(0, null), "2").newVersionDialog()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ivClose).visibility)
    }

    @Test
    fun latestVersionShowsNothing() {
        val data = Files.createTempDirectory("stub").toFile()
        // Copies the default data with latest lowered to 1.0.0, so the server reports no newer
        // version.
        File(data, StubServer.DATA_FILE).writeText(File(StubServer.defaultDataDir(), StubServer.DATA_FILE).readText()
            .replace("\"latest\": \"1.1.0\"", "\"latest\": \"1.0.0\""))
        val main = open(StubServer.start(0, data))
        // A value in versionInfo shows the check has finished, and the idle that follows lets any
        // posted dialog work run before the test asserts that none shows.
        val info = waitFor { ViewModelProvider(main).get(MainViewModel::class.java).versionInfo.value }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0", info.versionRule)
        assertNull(main.childFragmentManager.findFragmentByTag("NewVersionDialog"))
    }
}
