/*
 * Forms the entry page of the product pager, showing the goods info through data binding and
 * starting a capture when the info button is pressed. The inherited image flow calls
 * onImageCaptured, which navigates to verification with the file path and the same info. The arrow
 * switches the parent pager to the details page.
 */
package com.ralvanix.icbc.view.fragment

import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralvanix.icbc.R
import app.binding2.GoodsDetailBinding
import app.device.StatusBarUtils
import app.icbc.nav.ProductDirections
import app.icbc.nav.ProductInfoFragmentArgs

class ProductEnterFragment : ImageFragment<GoodsDetailBinding>() {

    private val args
            by navArgs<ProductInfoFragmentArgs>()

    override fun onBindingCreated() {
        super.onBindingCreated()
        mBinding.viewBar.layoutParams.height = StatusBarUtils.getStatusBarHeight(requireContext())

        mBinding.btnInfo.setOnClickListener {
            // Starts the capture flow inherited from ImageFragment. Its result arrives in
            // onImageCaptured.
            checkCameraPermissions()
        }

        mBinding.setGoodsInfo(args.info)
        mBinding.arrowView.setOnClickListener {
            val parent = parentFragment as? ProductInfoFragment
            parent?.selectPage(false)
        }
    }

    /**
     * This moves from 10 px below to 20 px above, the opposite direction from the detail page's
     * more icon, hinting at the page beyond.
     */
    fun startArrowAnimation() {
        mBinding.arrowView.clearAnimation()
        val translateAnimation = TranslateAnimation(0f, 0f, 10f, -20f)
        translateAnimation.repeatCount = TranslateAnimation.INFINITE
        translateAnimation.repeatMode = TranslateAnimation.RESTART
        translateAnimation.interpolator = LinearInterpolator()
        translateAnimation.duration = 800
        mBinding.arrowView.startAnimation(translateAnimation)
    }

    override fun onImageCaptured(filePath: String) {
        val action = ProductDirections.toVerify(filePath, args.info)
        findNavController().navigate(action)
    }

    /**
     * Started on every resume so the hint animates again after the page returns.
     */
    override fun onResume() {
        super.onResume()
        startArrowAnimation()
    }

    override fun getLayoutId() = R.layout.frg_product_enter
}
