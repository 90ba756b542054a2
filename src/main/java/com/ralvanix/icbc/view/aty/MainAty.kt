/*
 * Hosts a navigation graph in the navHostFragment container and reacts to its destination changes.
 * onCreate stores the host's NavController, registers this activity as its listener and sets up a
 * transparent, padded status bar. Each change then picks the status bar's light style and copies
 * the label into the title when an action bar exists. onNewIntent hands new intents to that
 * controller for deep links.
 */
package com.ralvanix.icbc.view.aty

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.binding2.BaseBinding
import app.device.StatusBarUtils
import com.orhanobut.logger.Logger
import com.ralvanix.core.view.BaseBindingActivity
import com.ralvanix.icbc.R

/**
 * 主界面
 * */
class MainAty:BaseBindingActivity<BaseBinding>(),NavController.OnDestinationChangedListener{


    override fun layoutId(): Int = R.layout.aty_main

    /**
     * Set only in onCreate, and only when the host fragment exists; onNewIntent reads it, and
     * reading an unset lateinit throws.
     */
    lateinit var navController:NavController

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        Logger.d("destination=${destination.id},${destination.label}")
        // verify, detail, mallInfo and product pass true; every other destination passes false, so
        // the style resets when leaving them.
        when(destination.id){

            R.id.verify,
            R.id.detail,
            R.id.mallInfo,
            R.id.product-> StatusBarUtils.setStatusBarLight(this,true)
            else->
                StatusBarUtils.setStatusBarLight(this,false)
        }

        if(supportActionBar != null){
            title = destination.label
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val  fragment =  supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment?
        if(fragment != null){
            navController = fragment.navController
            navController.addOnDestinationChangedListener(this)

            StatusBarUtils.setStatusBarPadding(this)
            StatusBarUtils.setStatusBarTransparent(this)
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if(intent != null){
            navController.handleDeepLink(intent)
        }
    }

}
