package com.ralvanix.icbc

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ralvanix.icbc.stubs.StubServer
import com.ralvanix.icbc.view.aty.SplashAty
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The app's start here (README): the stand-in server on the port the config XML names, then the manifest's launcher
 * activity with the app's own Application under Robolectric. It prints the screen the app reached; a line typed on
 * standard input taps the visible view with that text ("back" presses back, "swipe" turns a pager's page, "allow" or
 * "deny" answers the permission request the app made, as the system does), an empty line or the end of input stops.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    private var answered: Any? = null

    @Test
    fun run() {
        val server = StubServer.start(3000, null)
        println("Stand-in server: ${server.baseUrl()}")
        var activity: Activity = Robolectric.buildActivity(SplashAty::class.java).setup().get()
        val input = System.`in`.bufferedReader()
        while (true) {
            activity = settle(activity)
            report(activity)
            val line = input.readLine()?.trim()
            if (line.isNullOrEmpty()) break
            val request = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }
            if (line == "back") activity.onBackPressed()
            else if (line == "swipe") views(activity).filterIsInstance<ViewPager2>().firstOrNull { it.isShown }?.let { it.currentItem += 1 }
            else if (request != null && (line == "allow" || line == "deny")) {
                if (line == "allow") shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
                val result = if (line == "allow") PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                answered = request
                ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false) // the system's answer ends the request
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { result })
            } else views(activity).firstOrNull { it is TextView && it.isShown && it.text.toString() == line }?.let { tap(it) }
                ?: println("No visible view shows \"$line\"")
        }
        server.stop()
    }

    /** Lets the app's timers, main-thread work and server calls run; follows an activity the app starts. */
    private fun settle(start: Activity): Activity {
        var activity = start
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
            val next = shadowOf(activity).nextStartedActivity
            if (next?.component?.packageName == activity.packageName) {
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            }
        }
        return activity
    }

    private fun report(activity: Activity) {
        val fragments = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
        val destination = fragments.filterIsInstance<NavHostFragment>().firstOrNull()?.navController?.currentDestination
        println("== ${activity.javaClass.simpleName}, destination: " +
            (destination?.let { activity.resources.getResourceEntryName(it.id) } ?: "-"))
        shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }?.let {
            println("  Permission request: ${it.requestedPermissions.joinToString()} (allow or deny)")
        }
        views(activity).filter { it.isShown }.forEach {
            if (it is TextView && it.text.isNotBlank()) println("  ${it.javaClass.simpleName}: ${it.text}")
            if (it is RecyclerView) println("  ${it.javaClass.simpleName}: ${it.adapter?.itemCount ?: 0} items")
        }
    }

    /** A tap on a view lands on the view or, as a person's finger does, on the nearest clickable view holding it. */
    private fun tap(view: View): Boolean = if (view.isClickable || view.parent !is View) view.performClick() else tap(view.parent as View)

    private fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }

    private fun views(activity: Activity): List<View> {
        val roots = listOf(activity.window.decorView) + (activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { all(it) }.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
        return roots.flatMap { tree(it) }
    }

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
