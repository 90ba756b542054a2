package com.ralvanix.icbc.view.fragment

import android.os.Handler
import androidx.navigation.fragment.findNavController
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.icbc.R
import app.binding2.AppBarBinding
import com.orhanobut.hawk.Hawk
import app.icbc.nav.SplashDirections

class SplashFragment : BaseBindingFragment<AppBarBinding>() {

    override fun getLayoutId2(): Int = R.layout.frg_splash

    override fun onBindingCreated() {
        super.onBindingCreated()

        // The flag is read once, before the delay, so the route is fixed when the binding is
        // created.
        val isFirstInstall = Hawk.get("is_first_install", true)

        // Handler() binds to the current thread's looper; both routes run 1500 ms later.
        Handler().postDelayed({
            if (isFirstInstall) {
                findNavController().navigate(SplashDirections.toLow())
            } else {
                findNavController().navigate(SplashDirections.toPermission())
            }
        }, 1500)
    }

    companion object
}
