package com.ralvanix.icbc.view.fragment

import android.os.Handler
import androidx.navigation.fragment.findNavController
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.icbc.R
import app.binding2.AppBarBinding
import com.orhanobut.hawk.Hawk
import app.icbc.nav.SplashDirections

class SplashFragment : BaseBindingFragment<AppBarBinding>() {

    override fun getLayoutId(): Int = R.layout.frg_splash

    private val handler = Handler()

    /** Null once it ran. A stopped screen can't navigate, so it waits while the splash is stopped. */
    private var route: Runnable? = null

    override fun onBindingCreated() {
        super.onBindingCreated()

        // The flag is read once, before the delay, so the route is fixed when the binding is
        // created.
        val isFirstInstall = Hawk.get("is_first_install", true)

        // The handler is bound to the main looper; both routes run 1500 ms after the splash starts.
        route = Runnable {
            route = null
            if (isFirstInstall) {
                findNavController().navigate(SplashDirections.toLow())
            } else {
                findNavController().navigate(SplashDirections.toPermission())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        route?.let { handler.postDelayed(it, 1500) }
    }

    override fun onStop() {
        route?.let { handler.removeCallbacks(it) }
        super.onStop()
    }

    companion object
}
