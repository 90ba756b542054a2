package com.ralvanix.icbc

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ralvanix.core.view.frg.BaseScanFragment
import com.ralvanix.icbc.stubs.StubServer
import com.ralvanix.icbc.view.fragment.ScanFragmentTest
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * The app's start here (README): the stand-in server on the port the config XML names, then the manifest's launcher
 * activity with the app's own Application under Robolectric. It prints the screen the app reached, each new toast and
 * each intent that leaves the app. A line typed on standard input does what a person or the device does: the text of a
 * visible view taps it, "#id" a clickable view without text, the text of a link inside a longer text that link (while
 * a dialog shows, only the dialog's views); "back" presses back, "swipe" turns a pager's page or else scrolls a list,
 * "allow" or "deny" answers the permission request the app made, "scan CODE" shows the scanner's camera the QR code of CODE, "photo FILE"
 * or "photo" answers the camera app, "link URI" opens a link from outside, "launch" starts the app again in the same
 * install; an empty line or the end of input stops.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    private val app by lazy { RuntimeEnvironment.getApplication() }
    private var answered: Any? = null
    private val opened = mutableListOf<ActivityController<out Activity>>()
    private val news = mutableListOf<String>()
    private val surfaces = mutableSetOf<SurfaceHolder>()
    private var capture: Intent? = null
    private var toasts = 0

    @Test
    fun run() {
        val server = StubServer.start(3000, null)
        println("Stand-in server: ${server.baseUrl()}")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the device plays the scanner's beep
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var activity = open(launcher)!!
        val input = System.`in`.bufferedReader()
        while (true) {
            activity = settle(activity)
            report(activity)
            val line = input.readLine()?.trim()
            if (line.isNullOrEmpty()) break
            val request = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }
            val dialog = dialogs(activity).lastOrNull()
            val window = windows(activity).last()
            val argument = line.substringAfter(' ', "")
            when {
                line == "back" -> dialog?.onBackPressed() ?: activity.onBackPressed()
                line == "swipe" -> tree(window).filterIsInstance<ViewPager2>().firstOrNull { it.isShown }?.let { it.currentItem += 1 }
                    ?: tree(window).filterIsInstance<RecyclerView>().firstOrNull { it.isShown && it.canScrollVertically(1) }?.let { it.scrollBy(0, it.height) }
                request != null && (line == "allow" || line == "deny") -> {
                    if (line == "allow") shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
                    val result = if (line == "allow") PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                    answered = request
                    ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false) // the system's answer ends the request
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        IntArray(request.requestedPermissions.size) { result })
                }
                line.startsWith("scan ") -> scan(activity, argument)
                line == "photo" || line.startsWith("photo ") -> photo(activity, argument)
                line.startsWith("link ") -> activity = open(Intent(Intent.ACTION_VIEW, Uri.parse(argument)))
                    ?: activity.also { println("No activity of the app opens $argument") }
                line == "launch" -> {
                    opened.forEach { it.close() }
                    opened.clear()
                    activity = open(launcher)!!
                }
                !press(window, line) -> println("No visible view shows \"$line\"")
            }
        }
        server.stop()
    }

    /**
     * Opens [intent] in the app's activity that it names or that the manifest's intent filters give it, as the system
     * does: a singleTask activity that is open receives it as a new intent. Null when no activity of the app takes it.
     */
    private fun open(intent: Intent): Activity? {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName } ?: return null
        val running = opened.lastOrNull { it.get().javaClass.name == info.name && !it.get().isFinishing }
        if (running != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) return running.newIntent(intent).get()
        val activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent).setup().also { opened += it }.get()
        // A device draws a view that left its window no more, so its view animation stops without calling back, while
        // Robolectric runs it on; its clearAnimation stops it without calling back (else the scanner's light button
        // would end its fade in a binding already cleared).
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) = f.view?.let { tree(it) }.orEmpty().forEach { it.clearAnimation() }
        }, true)
        return activity
    }

    /**
     * Lets the app's timers, main-thread work and server calls run; follows an activity the app starts, notes an intent
     * that leaves the app and each toast, and brings up a preview surface that shows, as the window does.
     */
    private fun settle(start: Activity): Activity {
        var activity = start
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
            generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().forEach { next ->
                if (next.action != PackageManager.ACTION_REQUEST_PERMISSIONS) activity = open(next) ?: activity.also {
                    news += "Leaves the app: " + listOfNotNull(next.action, next.dataString, next.type).joinToString()
                    if (next.action == MediaStore.ACTION_IMAGE_CAPTURE) capture = next
                }
            }
            windows(activity).flatMap { tree(it) }.filterIsInstance<SurfaceView>().filter { it.isShown }.map { shadowOf(it).fakeSurfaceHolder }
                .filter { surfaces.add(it) }.forEach { holder -> holder.callbacks.toList().forEach { it.surfaceCreated(holder) } }
        }
        shadowOf(app).shownToasts.drop(toasts).forEach { toast ->
            news += "Toast: " + tree(toast.view!!).filterIsInstance<TextView>().filter { it.text.isNotBlank() }.joinToString(" ") { it.text }
        }
        toasts = shadowOf(app).shownToasts.size
        return activity
    }

    /** While the scanner shows, the camera's preview frames hold the QR code of [code] until the screen changes or a dialog shows (10 s at most). */
    private fun scan(activity: Activity, code: String) {
        val scanner = screen(activity)
        if (scanner !is BaseScanFragment<*>) return println("No scanner shows")
        val frame = ScanFragmentTest.frame(code)
        val end = System.currentTimeMillis() + 10_000
        while (screen(activity) === scanner && dialogs(activity).isEmpty() && System.currentTimeMillis() < end) {
            ScanFragmentTest.camera.takeIf { !shadowOf(it).isReleased }?.let { shadowOf(it).invokePreviewCallback(frame) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The camera app's answer: the bytes of [path] (from the project's root) into the file behind EXTRA_OUTPUT and RESULT_OK; no path cancels. */
    private fun photo(activity: Activity, path: String) {
        val intent = capture ?: return println("No camera app is open")
        if (path.isNotEmpty()) {
            val file = File(path).takeIf { it.isAbsolute } ?: File(StubServer.defaultDataDir().absoluteFile.parentFile.parentFile, path)
            if (!file.isFile) return println("No file $file")
            activity.contentResolver.openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(file.readBytes()) }
        }
        capture = null
        shadowOf(activity).receiveResult(intent, if (path.isEmpty()) Activity.RESULT_CANCELED else Activity.RESULT_OK, null)
    }

    private fun report(activity: Activity) {
        val destination = host(activity)?.navController?.currentDestination
        println("== ${activity.javaClass.simpleName}, destination: " +
            (destination?.let { activity.resources.getResourceEntryName(it.id) } ?: "-"))
        news.forEach { println("  $it") }
        news.clear()
        shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }?.let {
            println("  Permission request: ${it.requestedPermissions.joinToString()} (allow or deny)")
        }
        windows(activity).forEachIndexed { index, window ->
            if (index > 0) println("  Dialog:")
            tree(window).filter { it.isShown }.forEach {
                if (it is TextView && it.text.isNotBlank()) println("  ${it.javaClass.simpleName}: ${it.text}")
                if (it is RecyclerView) println("  ${it.javaClass.simpleName}: ${it.adapter?.itemCount ?: 0} items")
                if (it.isClickable && tree(it).none { v -> v is TextView && v.isShown && v.text.isNotBlank() }) name(it)?.let { n -> println("  #$n") }
            }
        }
    }

    /** Taps what [line] names in [window]: a view showing that text, a clickable view by "#" and its id, or a link of that text inside a longer text. */
    private fun press(window: View, line: String): Boolean {
        for (view in tree(window).filter { it.isShown }) {
            if (view is TextView && view.text.toString() == line || view.isClickable && "#${name(view)}" == line) { tap(view); return true }
            val text = (view as? TextView)?.text as? Spanned ?: continue
            text.getSpans(0, text.length, ClickableSpan::class.java).firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == line }
                ?.let { it.onClick(view); return true }
        }
        return false
    }

    /** A tap on a view lands on the view or, as a person's finger does, on the nearest clickable view holding it. */
    private fun tap(view: View) {
        if (view.isClickable || view.parent !is View) view.performClick() else tap(view.parent as View)
    }

    private fun name(view: View): String? = view.id.takeIf { it != View.NO_ID }?.let { runCatching { view.resources.getResourceEntryName(it) }.getOrNull() }

    private fun screen(activity: Activity): Fragment? = host(activity)?.childFragmentManager?.primaryNavigationFragment

    private fun host(activity: Activity): NavHostFragment? = fragments(activity).filterIsInstance<NavHostFragment>().firstOrNull()

    /** The dialogs that show, the topmost last. */
    private fun dialogs(activity: Activity): List<Dialog> =
        fragments(activity).filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.takeIf { dialog -> dialog.isShowing } }

    private fun fragments(activity: Activity): List<Fragment> = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }

    private fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }

    /** The activity's window, then the windows of the dialogs that show: the last takes the taps. */
    private fun windows(activity: Activity): List<View> = listOf(activity.window.decorView) + dialogs(activity).map { it.window!!.decorView }

    private fun tree(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { tree(group.getChildAt(it)) } } ?: emptyList())

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
