/*
 * Turns a scanned code into a product lookup and then navigates to a screen chosen by the result's
 * type. A decoded code comes in through showResult and goes to the view model's queryGoods. The
 * answer comes back through the goodsInfo observer, which opens one of three destinations or shows
 * a toast and restarts scanning. The torch button's visibility is driven by onTorchChanged, which
 * fades it in or out with a time limit. That method also reads the binding status set when the
 * button is tapped.
 */
package com.ralvanix.icbc.view.fragment

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.device.StatusBarUtils
import com.ralvanix.core.view.frg.BaseScanFragment
import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.TYPE_INCODE
import com.ralvanix.icbc.model.bean.TYPE_INFO
import com.ralvanix.icbc.model.bean.TYPE_OUTCODE
import app.binding2.LightStatusBinding
import app.binding.getViewModelFactory
import app.icbc.nav.ScanDirections
import com.ralvanix.icbc.vm.ScanViewModel

class ScanFragment : BaseScanFragment<LightStatusBinding>() {

    override fun getLayoutId(): Int = R.layout.frg_scan

    private val viewModel: ScanViewModel by viewModels { getViewModelFactory() }

    /**
     * The visibility last applied to the light button. It starts true, and while lastToggleTime is
     * still 0 the first call passes the state check whatever its value.
     */
    private var lightVisible = true
    /**
     * Wall-clock milliseconds of the last fade that was started; 0 means no fade has run yet.
     */
    private var lastToggleTime = 0L

    fun getFrameTop(): Int {
        return resources.getDimensionPixelSize(R.dimen.scan_margin_top)
    }

    override fun onBindingCreated() {
        super.onBindingCreated()
        // Sizes the bar view to the status bar height so the layout below it starts under the
        // system status bar.
        mBinding.viewBar.layoutParams.height = StatusBarUtils.getStatusBarHeight(requireContext())

        mBinding.lightTextView.setOnClickListener {
            // Whatever toggleTorch returns is stored as the binding status, which onTorchChanged
            // checks before it lets the button fade out.
            mBinding.setStatus(toggleTorch())
        }

        viewModel.goodsInfo.observe(this) {
            // A null lookup result is ignored, so nothing navigates and scanning is not restarted.
            it ?: return@observe
            // Only types "0", "1" and "2" navigate; any other value shows the unknown-code toast
            // and scans again.
            when (it.type) {
                TYPE_OUTCODE -> {
                    findNavController().navigate(ScanDirections.toProductDetail(it))
                }
                TYPE_INCODE -> {
                    findNavController().navigate(ScanDirections.toProductInfo(info = it))
                }
                TYPE_INFO -> {
                    findNavController().navigate(R.id.actionScanToMallInfo)
                }
                else -> {
                    toast(R.string.unknown_code)
                    // Scanning resumes after an unrecognised type so the user can try another
                    // code.
                    restartScan()
                }
            }
        }
    }


    override fun onTorchChanged(visible: Boolean) {
        super.onTorchChanged(visible)
        val now = System.currentTimeMillis()
        // Fade the light button only on a state change, at most once every 3 seconds
        if (lightVisible != visible || lastToggleTime == 0L) {
            // For example, with a fade at 10000 ms, a change reported at 12000 ms is dropped
            // because 2000 is not above 3000. Because lightVisible is left unchanged, a later call
            // still counts as a change. On the first call lastToggleTime is 0, so this test holds
            // for any current time.
            if (now - lastToggleTime > 3000) {
                if (visible) {
                    lightVisible = visible
                    lastToggleTime = now
                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.alpha_in)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            // The view becomes visible when the fade-in starts so the animation
                            // can be seen.
                            mBinding.lightTextView.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    })
                    mBinding.lightTextView.startAnimation(animation)
                } else if (mBinding.status != true) {
                    lightVisible = visible
                    lastToggleTime = now
                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.alpha_out)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            // The view is removed from layout only at the end, so the fade-out
                            // plays in full first.
                            mBinding.lightTextView.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    })
                    mBinding.lightTextView.startAnimation(animation)
                }
            }
        }
    }

    override fun showResult(code: String) {
        // The result of this query arrives later through the goodsInfo observer set up in
        // onBindingCreated.
        viewModel.queryGoods(code)
    }

    companion object
}
