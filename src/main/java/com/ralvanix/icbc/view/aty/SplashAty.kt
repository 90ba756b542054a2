/*
 * Splash activity that hosts a navigation graph in navHostFragment and styles the status bar per
 * destination. onCreate stores the host's NavController, registers this activity as its listener
 * and pads the status bar. onNewIntent later forwards intents to that controller for deep links,
 * and each destination change also copies the label into the title when an action bar exists.
 */
package com.ralvanix.icbc.view.aty

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.binding2.PlainBaseBinding
import app.device.StatusBarUtils
import com.ralvanix.core.view.BaseBindingActivity
import com.ralvanix.icbc.R

class SplashAty:BaseBindingActivity<PlainBaseBinding>(),NavController.OnDestinationChangedListener{
    override fun layoutId(): Int  = R.layout.aty_splash

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {

        // Only the low destination gets an opaque white_f bar; every other destination gets a
        // transparent one.
        if(destination.id != R.id.low){
            StatusBarUtils.setStatusBarTransparent(this)
        }else{
            StatusBarUtils.setStatusBarColor(this,ContextCompat.getColor(this,R.color.white_f))
        }
        if(supportActionBar != null){
            title = destination.label
        }
    }

    /**
     * Assigned in onCreate only if the host fragment is found.
     */
    lateinit var navController:NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

            val  fragment =  supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment?
            if(fragment != null){
                navController = fragment.navController
                navController.addOnDestinationChangedListener(this)

                StatusBarUtils.setStatusBarPadding(this)
            }



    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if(intent != null){
            navController.handleDeepLink(intent)
        }
    }
}
