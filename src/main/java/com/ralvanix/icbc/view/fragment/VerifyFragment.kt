/*
 * Verifies a captured image against the item passed in the navigation arguments and shows the
 * match and its classification. verifyImage shows the image as a circle crop, disables the
 * controls and calls the view model's verify. The view model then reports through verifyResult and
 * progress, and both are observed with the view lifecycle. onImageCaptured runs the same flow
 * again for each new image.
 */
package com.ralvanix.icbc.view.fragment

import android.text.TextUtils
import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding.getViewModelFactory
import app.binding2.VerifyBinding
import app.icbc.nav.VerifyFragmentArgs
import app.device.StatusBarUtils
import app.glide.circle.CircleCropTransformation
import com.bumptech.glide.Glide
import com.ralvanix.icbc.R
import com.ralvanix.icbc.vm.VerifyViewModel
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import java.math.BigDecimal

class VerifyFragment : ImageFragment<VerifyBinding>() {

    override fun getLayoutId(): Int = R.layout.frg_verify

    private val args by navArgs<VerifyFragmentArgs>()

    private val viewModel: VerifyViewModel by viewModels { getViewModelFactory() }

    override fun onViewReady() {
        super.onViewReady()
        mBinding.bgView.layoutParams.height = StatusBarUtils.getStatusBarHeight(requireContext())
        // The amount is reset to zero before any result arrives.
        mBinding.setAmount(BigDecimal.ZERO)
        mBinding.setTitle(args.info?.title)
        mBinding.setHint(args.info?.title)
        mBinding.setClickListener(View.OnClickListener {
            findNavController().navigateUp()
        })
        mBinding.setViewModel(viewModel)

        // A null result and a matching value of -1 are both treated as not verified, and only
        // those cases re-enable the controls through showLoading.
        viewModel.verifyResult.observe(viewLifecycleOwner) {
            if (it == null) {
                showLoading()
            } else {
                if (it.matching == -1) {
                    showLoading()
                } else {
                    // The integer match becomes the displayed amount, so a matching of 87 shows as
                    // 87.
                    mBinding.setAmount(BigDecimal(it.matching))
                    mBinding.setVisible(false)
                    mBinding.setVerifyResult(it)
                    // 展示分类结果
                    mBinding.setTitle(it.className)
                    mBinding.setSubtitle(it.classify)
                    // Selected only when a classification exists and is not the literal 未知. An
                    // empty or 未知 classify leaves it unselected.
                    mBinding.setSelected(!TextUtils.isEmpty(it.classify) && "未知" != it.classify)
                }
            }
        }

        viewModel.progress.observe(viewLifecycleOwner) {
            mBinding.setCount(it)
        }

        verifyImage(args.img)
    }

    private fun showLoading() {
        mBinding.setEnabled(true)
    }

    private fun verifyImage(filePath: String) {
        // Controls stay disabled until verifyResult reports null or -1. A successful result leaves
        // them disabled.
        mBinding.setEnabled(false)
        mBinding.setVisible(true)
        // 先显示 图片
        Glide.with(requireContext()).load(filePath).centerCrop().transform(
            CircleCropTransformation(
                requireContext(),
                2,
                ContextCompat.getColor(requireContext(), R.color.f4)
            )
        ).into(mBinding.iconView)
        // 进行图片处理
        viewModel.verify(args.info!!, filePath)
    }

    override fun onImageCaptured(filePath: String) {
        // Each newly captured image restarts the same display-and-verify flow.
        verifyImage(filePath)
    }

    companion object
}
