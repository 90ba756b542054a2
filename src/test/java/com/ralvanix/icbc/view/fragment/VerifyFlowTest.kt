/*
 * Robolectric tests of photo verification, starting from a product info screen opened with a fixed
 * GoodsInfo. Tapping capture must request three permissions and start an ACTION_IMAGE_CAPTURE
 * intent whose EXTRA_OUTPUT is a FileProvider uri. The test then acts as the camera app: it copies
 * a file to the name in that uri and returns RESULT_OK, after which VerifyFragment checks the
 * photo against the StubServer and shows the result. A fragment lifecycle callback records every
 * VerifyViewModel progress value, so the tests can check the steps as well as the outcome. The
 * three tests cover a good photo, a result delivered to an activity rebuilt from saved state, and
 * an unreadable file followed by retry.
 */
package com.ralvanix.icbc.view.fragment

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.binding2.ItemVerifyBindingImpl
import app.binding2.VerifyResultBinding
import app.config.AppConfig
import app.http.HttpManager
import app.icbc.nav.MainDirections
import app.storage.AppDirectory
import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.GoodsInfo
import com.ralvanix.icbc.stubs.StubServer
import com.ralvanix.icbc.view.aty.MainAty
import com.ralvanix.icbc.vm.VerifyViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The capture button on product info takes a photo through the camera app, and VerifyFragment verifies it. */
@RunWith(RobolectricTestRunner::class)
class VerifyFlowTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainAty
    private lateinit var controller: ActivityController<MainAty>
    /**
     * Collects progress from every VerifyFragment view made during a test, including the second
     * one in the retry test.
     */
    private val progress = mutableListOf<Int>()
    /**
     * Order matters: capture compares these with the requested permissions in this order.
     */
    private val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    /**
     * A PNG from the stub server's data folder; the tests that use it expect it to score 100.
     */
    private val photo = File(StubServer.defaultDataDir(), "files/ref-red.png")

    @Before
    fun setUp() {
        server = StubServer.start(0, null)
        AppConfig.ServerConfig.baseUrl = server.baseUrl()
        // Clears the static HTTP singleton so a client built against an earlier test's server is
        // not reused.
        HttpManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps its roots in a static cache, which would hold an earlier test's files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // setup() takes the activity through create, start and resume, so navigation can run at
        // once.
        controller = Robolectric.buildActivity(MainAty::class.java).setup()
        activity = controller.get()
        // Passing true as the last argument also reports fragments nested in child managers, such
        // as those inside the NavHostFragment.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                // observeForever needs no lifecycle owner, so progress values are recorded from
                // the moment the view is created.
                if (f is VerifyFragment) ViewModelProvider(f).get(VerifyViewModel::class.java).progress.observeForever { progress += it }
            }
        }, true)
        val goods = GoodsInfo(type = "1", title = "Red Seal Wine", reqPhotoUrl = "", code = "IC0002", outCode = "6901234567891", className = "Wine")
        // Opens product info directly through the generated directions instead of scanning a code.
        activity.navController.navigate(MainDirections.toProductInfo(info = goods))
        idle()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Runs every task already due on the main looper, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 s of real time and then asserts, so a timeout fails here with a plain
     * assertion error.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun current() = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    /** Taps capture on the product page, grants what it [asks], and answers the camera app with [file] as the photo. */
    private fun capture(file: File, asks: Boolean = false): VerifyFragment {
        // f0 matches the tag ViewPager2's FragmentStateAdapter gives the page whose item id is 0.
        val enter = current()!!.childFragmentManager.findFragmentByTag("f0") as ProductEnterFragment
        enter.mBinding.btnInfo.performClick()
        idle()
        if (asks) {
            // Only the last permission request is checked, and it must ask for all three in one
            // call.
            val asked = shadowOf(activity).lastRequestedPermission
            assertEquals(perms.toList(), asked.requestedPermissions.toList())
            shadowOf(activity.application).grantPermissions(*perms)
            // Robolectric does not answer permission requests, so the grant is made in the shadow
            // and the result is passed to the activity by hand.
            activity.onRequestPermissionsResult(asked.requestCode, perms, IntArray(perms.size) { PackageManager.PERMISSION_GRANTED })
        }
        // Takes the intent that the capture tap started for a result and removes it from the
        // shadow's queue.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        val output = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.ralvanix.icbcapp.fileprovider", output.authority)
        // Writes the photo into the app's file/image folder under the uri's last path segment, as
        // the camera app would.
        file.copyTo(File(AppDirectory.getOrCreateDirectory(activity, "file/image"), output.lastPathSegment!!))
        // receiveResult finds the request code of the matching started intent and delivers
        // RESULT_OK with no data.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        idle()
        return current() as VerifyFragment
    }

    @Test
    fun photoOfTheProductShowsTheServersScoreClassAndLevels() {
        val verify = capture(photo, asks = true)
        val binding = verify.mBinding
        // Waits for the result and for the photo to be decoded into the icon view.
        waitFor { binding.verifyResult != null && binding.iconView.drawable is BitmapDrawable }

        // Pushes pending binding values into the views before their text is read.
        binding.executePendingBindings()
        val result = binding.itemVerifyResult as VerifyResultBinding
        assertEquals(activity.getString(R.string.verify_result, "Wine", "Red Seal Wine", "100"), result.resultView.text.toString())
        assertEquals(activity.getString(R.string.true_classify, "Wine", "Red seal"), result.classifyView.text.toString())
        assertEquals(View.VISIBLE, result.classifyView.visibility)
        assertEquals(listOf("", "", "Genuine"), (0..2).map { (result.levelContainer.getChildAt(it) as android.widget.TextView).text.toString() })
        // The first value lies between 1 and 50, 50 occurs at some point and the last is 100.
        assertTrue(progress.first() in 1..50 && 50 in progress)
        assertEquals(100, progress.last())
    }

    @Test
    fun photoTakenWhileTheSystemClosedTheAppIsVerified() {
        // Permissions are granted in advance, so the tap goes straight to the camera intent.
        shadowOf(activity.application).grantPermissions(*perms)
        (current()!!.childFragmentManager.findFragmentByTag("f0") as ProductEnterFragment).mBinding.btnInfo.performClick()
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        val output = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        photo.copyTo(File(AppDirectory.getOrCreateDirectory(activity, "file/image"), output.lastPathSegment!!))
        // Pauses and stops the activity and saves its state, as the system does before it ends a
        // process in the background; the old activity is never destroyed.
        val state = Bundle().also { controller.pause().stop().saveInstanceState(it) }
        // A new activity is built from that state alone, so the pending photo must be found again
        // from what was saved.
        activity = Robolectric.buildActivity(MainAty::class.java).setup(state).get()
        // Delivers the result to the new activity with the request code from the original start.
        shadowOf(activity).callOnActivityResult(started.requestCode, Activity.RESULT_OK, null)
        idle()
        val verify = current() as VerifyFragment
        waitFor { verify.mBinding.verifyResult != null }
        assertEquals(100, verify.mBinding.verifyResult!!.matching)
    }

    @Test
    fun unreadablePhotoShowsRetryWhoseActionTakesANewPhoto() {
        shadowOf(activity.application).grantPermissions(*perms)
        // A text file, so the photo cannot be decoded as an image.
        val text = File.createTempFile("photo", ".txt").apply { writeText("not an image") }
        val failed = capture(text)
        val item = failed.mBinding.itemVerify as ItemVerifyBindingImpl
        // enabled turns true once the failed attempt has ended.
        waitFor { failed.mBinding.enabled == true }
        failed.mBinding.executePendingBindings()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(item.statusText.visibility, item.progressBar.visibility))

        val retry = item.statusText.text as Spanned
        // Expects exactly one clickable span in the status text and calls it as a tap would.
        retry.getSpans(0, retry.length, ClickableSpan::class.java).single().onClick(item.statusText)
        idle()
        assertTrue(current() is ProductInfoFragment)

        // asks stays false because the permissions granted above are still held.
        val again = capture(photo)
        waitFor { again.mBinding.verifyResult != null }
        assertEquals(100, again.mBinding.verifyResult!!.matching)
    }
}
