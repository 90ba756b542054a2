/*
 * Serves as the start screen. On creation it asks MainViewModel to check the installed version
 * name, and if the navigation arguments carry a code it asks ScanViewModel to query goods for it.
 * Once the binding exists, the scan view opens the camera-permission destination when the camera
 * permission is already held and requests it otherwise. Two observers then react to the results: a
 * new version shows a dialog, and the queried goods route to a product screen.
 */
package com.ralvanix.icbc.view.fragment

import android.Manifest
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.getViewModelFactory
import app.binding2.AbstractWaveBinding
import app.icbc.nav.MainDirections
import app.icbc.nav.MainFragmentArgs
import app.system.versionName
import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.TYPE_OUTCODE
import com.ralvanix.icbc.model.bean.VersionInfo
import com.ralvanix.icbc.view.dlg.NewVersionDialog
import com.ralvanix.icbc.view.dlg.UpdateDialog
import com.ralvanix.icbc.vm.MainViewModel
import com.ralvanix.icbc.vm.ScanViewModel

class MainFragment : ImageFragment<AbstractWaveBinding>() {


    private val args: MainFragmentArgs by navArgs()

    private val viewModel by viewModels<MainViewModel> {
        getViewModelFactory(this)
    }

    private val mScanViewModel by viewModels<ScanViewModel> {
        getViewModelFactory(this)
    }

    override fun retryPermissions() {
        findNavController()
            .navigate(MainDirections.cameraPermission())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val versionName = requireContext().versionName
        // This is started in onCreate, before the observers are registered in onBindingCreated, so
        // the version result and the goods result reach those observers only once they are
        // attached.
        viewModel.checkVersion(versionName)

        //跳转来时携带参数
        args.code?.let { mScanViewModel.queryGoods(it) }
    }

    override fun onBindingCreated() {
        super.onBindingCreated()
        mBinding.viewScan.setOnClickListener {
            val permission = arrayOf(Manifest.permission.CAMERA)
            if (hasPermissions(permission)) {
                findNavController()
                    .navigate(MainDirections.cameraPermission())
            } else {
                requestRequiredPermissions(permission)
            }
        }

        viewModel.versionInfo.observe(this, Observer {
            // Any rule other than NO_UPDATE shows the dialog.
            if (it.versionRule != VersionInfo.NO_UPDATE) {
                // The callback builds an UpdateDialog from the version info it receives, using the
                // same OkHttp client the view model holds.
                val newVersion = NewVersionDialog(it) { versionInfo ->
                    UpdateDialog(versionInfo, viewModel.mOkHttpClient).showDialog(childFragmentManager)
                }
                newVersion.showDialog(childFragmentManager)
            }
        })

        mScanViewModel.goodsInfo.observe(this, Observer {
            // A null goods value is dropped and causes no navigation.
            it ?: return@Observer
            // Only TYPE_OUTCODE leads to product detail. Every other type, including unrecognised
            // ones, leads to product info.
            if (it.type == TYPE_OUTCODE) {
                findNavController().navigate(MainDirections.toProductDetail(it))
            } else {
                findNavController().navigate(MainDirections.toProductInfo(info = it))
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.frg_main
    }

}
