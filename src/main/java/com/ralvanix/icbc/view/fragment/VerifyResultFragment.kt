/*
 * Shows the outcome of verifying an image within a category. The binding starts with the result
 * hidden, loading off and a zero amount, and the image is loaded as a bordered center crop.
 * Observers tied to the view lifecycle then read the view model's result and score. Verification
 * starts last, using the category and image URL passed as navigation arguments.
 */
package com.ralvanix.icbc.view.fragment

import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import shared.module.core.media.image.loader.glide.ImageLoader
import shared.module.core.media.image.transform.BorderTransform
import shared.module.core.ui.BaseFragment
import shared.module.app.ViewModelFactory
import shared.module.app.databinding.FragVerifyBinding
import shared.module.app.view.fragment.VerifyResultFragmentArgs
import com.ralvanix.icbc.R
import com.ralvanix.icbc.vm.VerifyViewModel
import java.math.BigDecimal

class VerifyResultFragment : BaseFragment<FragVerifyBinding>() {

    private var viewCache: HashMap<*, *>? = null

    private val args: VerifyResultFragmentArgs by navArgs()

    override fun getLayoutId() = R.layout.frg_verify

    private val viewModel: VerifyViewModel by viewModels { ViewModelFactory.create(this) }

    override fun initData() {
        super.initData()

        binding.hideResult = true
        binding.loading = false
        binding.amount = BigDecimal.ZERO
        val info = args.category
        // Safe calls let a missing category leave both category fields null instead of failing
        // here.
        binding.bigCategory = info?.category_big
        binding.smallCategory = info?.category_small

        val lineColor = ContextCompat.getColor(requireContext(), R.color.f4)

        ImageLoader.with(requireContext())
                .load(args.imageUrl)
                .centerCrop()
                .transform(BorderTransform(requireContext(), 2, lineColor))
                .into(binding.image)

        binding.viewModel = viewModel
        viewModel.result.observe(viewLifecycleOwner, Observer {

            // No result returned for this image
            if (it == null) {
                // A null result only turns loading on, so any amount, labels and message already
                // shown stay unchanged.
                showLoading()
                return@Observer
            }

            binding.amount = it.first
            binding.hideResult = false
            // Only the label matching the level for this amount gets its text; the other two
            // labels are left as they were.
            val level = viewModel.levelOf(it.first)

            when (level) {
                VerifyViewModel.VerifyLevel.MID -> binding.resultLayout.tvMid.setText(R.string.maybe)
                VerifyViewModel.VerifyLevel.LOW -> binding.resultLayout.tvLow.setText(R.string.no)
                VerifyViewModel.VerifyLevel.HIGH -> binding.resultLayout.tvHigh.setText(R.string.yes)
            }
            binding.message = it.second
            // TextUtils.isEmpty treats null as empty, so a null message also hides the message
            // area.
            binding.hasMessage = !TextUtils.isEmpty(it.second)
        })
        viewModel.score.observe(viewLifecycleOwner, Observer {
            binding.score = it
        })
        // Both arguments must be present, because a null in either throws NullPointerException
        // here.
        viewModel.verify(args.category!!, args.imageUrl!!)

    }

    private fun showLoading() {
        binding.loading = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
