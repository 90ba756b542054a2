/*
 * Hosts the scan navigation graph. It reapplies that graph with ScanPermissionFragment arguments,
 * so the start screen moves on to the scan action with no category info once permission is
 * granted.
 */
package com.ralvanix.icbc.view.aty

import android.os.Bundle
import androidx.navigation.findNavController
import com.ralvanix.common.ActivityUtils
import com.ralvanix.core.view.BaseBindingActivity
import com.ralvanix.icbc.R
import com.ralvanix.icbc.databinding.AtyScanBinding
import com.ralvanix.icbc.view.fragment.ScanPermissionFragmentArgs

class ScanAty : BaseBindingActivity<AtyScanBinding>() {
    override fun layoutId(): Int {
        return R.layout.aty_scan
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.init(this)
        // Passing the existing graph back to setGraph lets the start destination receive these
        // arguments: the action id actionToscanFragment and a null info.
        val navController = findNavController(R.id.navHostFragment)
        navController.setGraph(
            navController.graph,
            ScanPermissionFragmentArgs(R.id.actionToscanFragment, null).toBundle()
        )

    }

}
