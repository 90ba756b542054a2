/*
 * Robolectric tests that open the scanner from MainAty's main screen, feed it generated camera
 * preview frames, and check the torch, navigation, beep, vibration and error dialog that follow.
 * setUp points AppConfig at a fresh StubServer and clears the HttpManager and CameraManager
 * singletons, so nothing carries over from an earlier test. openScanner must run before any frame
 * is sent, because CameraManager only holds a camera once the preview surface exists. scanUntil
 * pushes a frame built by frame() through the shadow camera's preview callback and advances the
 * main looper until a condition holds. Each test then reads the nav destination, the dialog or the
 * camera parameters.
 */
package com.ralvanix.icbc.view.fragment

import android.Manifest
import android.hardware.Camera
import android.os.Looper.getMainLooper
import android.os.Vibrator
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.config.AppConfig
import app.http.HttpManager
import app.scan.camera.CameraManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ralvanix.core.view.dialog.TipDialog
import com.ralvanix.icbc.R
import com.ralvanix.icbc.stubs.StubServer
import com.ralvanix.icbc.view.aty.MainAty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** MainAty's scan area opens the scanner; camera frames are decoded, the goods queried and routed. */
@RunWith(RobolectricTestRunner::class)
class ScanFragmentTest {

    /**
     * Started anew for each test; its base URL is read back after start rather than fixed.
     */
    private lateinit var server: StubServer
    private lateinit var host: NavHostFragment
    private lateinit var controller: ActivityController<MainAty>
    /**
     * Set by the MediaPlayer create listener to the most recently created player, which the first
     * test expects to have started.
     */
    private var beep: ShadowMediaPlayer? = null

    @Before
    fun setUp() {
        // The second argument is passed as null here; its meaning is not used by these tests.
        server = StubServer.start(0, null)
        AppConfig.ServerConfig.baseUrl = server.baseUrl()
        // Clears the static singleton so an HTTP client built against an earlier test's server is
        // not reused.
        HttpManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Clears the static camera singleton, so the camera getter below reads a camera from this
        // test only.
        CameraManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Granted before the activity starts, so no permission request stands between the tap and
        // the preview.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // ShadowMediaPlayer throws for a data source that has no media info, so an empty MediaInfo
        // is supplied for any source, letting the beep sound load.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { _, player -> beep = player }
        controller = Robolectric.buildActivity(MainAty::class.java).setup()
        // Looked up once here, and again after a recreate, because screen() and destination() read
        // from this host.
        host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Advances the paused main looper's clock by time and runs every task due by then; 50 ms by
     * default.
     */
    private fun idle(time: Duration = Duration.ofMillis(50)) = shadowOf(getMainLooper()).idleFor(time)

    /**
     * The fragment currently shown by the nav host; throws if none is shown yet.
     */
    private fun screen() = host.childFragmentManager.primaryNavigationFragment!!

    /** Taps the scan area and lets the preview surface come up, as the window does on a device. */
    private fun openScanner(): ScanFragment {
        (screen() as MainFragment).mBinding.viewScan.performClick()
        // Lets the navigation to the scan destination finish before its fragment is read.
        idle()
        val scan = screen() as ScanFragment
        // Robolectric never creates a surface by itself, so the fake holder's callbacks are called
        // by hand.
        val holder = shadowOf(scan.requireView().findViewById<SurfaceView>(R.id.capturePreview)).fakeSurfaceHolder
        // Copies the callback list first, so a callback that adds or removes a callback during the
        // call cannot break the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        return scan
    }

    /**
     * Delivers [frame] as the camera's preview stream until [done] (at most 10 s). With [time] the
     * clock moves (animations) a step; without, main-thread tasks run one by one and stop where
     * [done] holds, before the next screen is drawn.
     */
    private fun scanUntil(frame: ByteArray, time: Duration? = null, done: () -> Boolean) {
        // A wall-clock limit of 10 s; on timeout the loop just ends, and the assertion after the
        // call reports the failure.
        val end = System.currentTimeMillis() + 10_000
        val looper = shadowOf(getMainLooper())
        while (!done() && System.currentTimeMillis() < end) {
            // Frames go only to a camera that is still open, since leaving the scanner can release
            // it while the loop runs.
            camera.takeIf { !shadowOf(it).isReleased }?.let { shadowOf(it).invokePreviewCallback(frame) }
            // Without time, done is checked before each single task, so the loop can stop right
            // after the task that shows the dialog, before later tasks run.
            if (time != null) idle(time) else while (!done() && !looper.isIdle) looper.runOneTask()
            // Leaves 20 ms of real time between frames for work that runs off the main thread.
            Thread.sleep(20)
        }
    }

    /**
     * The id of the nav controller's current destination; it throws if there is none.
     */
    private fun destination() = host.navController.currentDestination!!.id

    @Test
    fun darkFrameOffersTheTorchAndAProductCodeOpensDetail() {
        val scan = openScanner()
        val light = scan.mBinding.lightTextView
        var frames = 0
        // Sends exactly 10 frames at luma 100, 50 ms apart: done is checked once per round, and
        // ++frames > 10 first holds on the 11th check.
        scanUntil(frame(null, 100), Duration.ofMillis(50)) { ++frames > 10 }
        assertEquals(View.GONE, light.visibility)
        // frame(null) uses the default luma of 0, an all-dark frame, which is expected to bring up
        // the torch label.
        scanUntil(frame(null), Duration.ofMillis(50)) { light.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, light.visibility)

        // Declares OFF and TORCH as supported flash modes before the tap, so the flash mode set by
        // the click can be read back.
        shadowOf(camera.parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH)
        light.performClick()
        idle()
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.parameters.flashMode)
        assertEquals(scan.getString(R.string.light_close), light.text.toString())

        // No time step here: tasks run one by one until the detail screen is current.
        scanUntil(frame("6901234567890")) { destination() == R.id.detail }
        assertEquals(R.id.detail, destination())
        assertEquals(ShadowMediaPlayer.State.STARTED, beep!!.state)
        // Reads how long the shadow Vibrator was last asked to vibrate.
        assertEquals(200L, shadowOf(scan.requireActivity().getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun mallCodeOpensMallInfo() {
        openScanner()
        // Which destination a code leads to depends on the server's answer for that code.
        scanUntil(frame("6901234567892")) { destination() == R.id.mallInfo }
        assertEquals(R.id.mallInfo, destination())
    }

    @Test
    fun unknownCodeShowsTheServersMessageThenGoesBack() {
        val scan = openScanner()
        // Searched again on each call, because the dialog and its view only exist once the server
        // has answered.
        val tip = { scan.childFragmentManager.findFragmentByTag(TipDialog::class.java.simpleName)?.view }
        scanUntil(frame("6901234567899")) { tip() != null }
        // Lets the dialog's pending tasks run, so its message is set before it is read.
        idle()
        assertEquals("Unknown code 6901234567899", tip()!!.findViewById<TextView>(R.id.tvMessage).text.toString())

        tip()!!.findViewById<View>(R.id.btnSure).performClick()
        idle()
        assertEquals(R.id.main, destination())
    }

    @Test
    fun messageShownWhenTheScreenTurnsCloses() {
        val scan = openScanner()
        scanUntil(frame("6901234567899")) { scan.childFragmentManager.findFragmentByTag(TipDialog::class.java.simpleName)?.view != null }
        // recreate builds a new activity with a new NavHostFragment, so host must be looked up
        // again or destination() would read the old one.
        host = controller.recreate().get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        idle()
        assertEquals(R.id.scan, destination())
        // After the recreate, the scanner is still the current screen but its tip dialog is not
        // shown again.
        assertNull(screen().childFragmentManager.findFragmentByTag(TipDialog::class.java.simpleName))
    }

    /** The scanner's camera and its frames, also shown to the camera by the start (AppStart's "scan CODE"). */
    companion object {
        /**
         * A getter, not a stored value, so each read returns the camera that CameraManager holds
         * at that moment, read from its private field.
         */
        val camera: Camera
            get() = CameraManager.get().let { m -> m.javaClass.getDeclaredField("camera").apply { isAccessible = true }.get(m) as Camera }

        /** An NV21 preview frame at the camera's resolution: of luma [y], or white with the QR code of [code] in the middle. */
        fun frame(code: String?, y: Int = 0): ByteArray {
            // cameraResolution's x and y serve as the frame's width and height.
            val (w, h) = CameraManager.get().cameraResolution.let { it.x to it.y }
            // NV21 layout: w*h luma bytes, then w*h/2 interleaved chroma bytes set to 128, no
            // colour; for 640x480 that is 307200 + 153600 = 460800 bytes.
            val data = ByteArray(w * h * 3 / 2) { (if (it >= w * h) 128 else if (code != null) 255 else y).toByte() }
            // The QR code is a square of side h/2; with no code the plain frame is returned here.
            val qr = code?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, h / 2, h / 2) } ?: return data
            // Dark modules get luma 0; the top is at h/4, so the h/2 square is centred vertically,
            // and (w - qr.width) / 2 centres it horizontally.
            for (y in 0 until qr.height) for (x in 0 until qr.width) if (qr[x, y]) data[(h / 4 + y) * w + (w - qr.width) / 2 + x] = 0
            return data
        }
    }
}
