/*
 * Decides at launch whether to show the guide pages or go straight to MainAty, using a Hawk flag
 * keyed by the app's version code. When the guide is shown, the view model's URL list fills the
 * pager and an indicator row. Paging moves the selected indicator and shows the button only on the
 * last page. Tapping that button opens MainAty, finishes this activity and clears the flag, so
 * later launches of the same version skip the guide.
 */
package com.ralvanix.icbc.view.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.binding.getViewModelFactory
import app.binding2.TabPagerBinding
import app.system.versionCode
import app.ui.adapter2.GuideAdapter
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.icbc.R
import com.ralvanix.icbc.view.aty.MainAty
import com.ralvanix.icbc.vm.GuideViewModel
import com.orhanobut.hawk.Hawk

/**
 * A simple [Fragment] subclass.
 *
 */
class GuideFragment : BaseBindingFragment<TabPagerBinding>() {
    override fun getLayoutId(): Int = R.layout.frg_guide

    override fun navigateUp() {
        requireActivity().finish()
    }

    override fun onBindingCreated() {
        super.onBindingCreated()
        // The key includes the version code, so a new version reads a key with no stored value.
        // The read then falls back to the default true, and the guide shows again.
        val key = "is_first_open_${requireContext().versionCode}"
        val isFirst = Hawk.get<Boolean>(key,true)
        if (isFirst) {
            val adapterPage = GuideAdapter()
            // A null or empty list means there is nothing to show, so the app goes straight on to
            // MainAty.
            viewModel.data.observe(this, Observer { urls ->
                if (urls != null) {
                    if (urls.isNotEmpty()) {
                        adapterPage.setItems(urls)
                        createIndicators(urls.size)
                    } else
                        startMainActivity()

                } else
                    startMainActivity()
            })
            // The observer is registered before loading, so the loaded list reaches it.
            viewModel.loadGuide()
            mBinding.pager.apply {
                adapter = adapterPage
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // This runs on every scroll step, not just when a page settles. With three
                    // pages, the button is visible only while the position is 2.
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        updateIndicator(position)
                        mBinding.button.visibility =
                            if (position == adapterPage.itemCount - 1) View.VISIBLE else View.GONE
                    }
                })
            }
            mBinding.button.setOnClickListener {
                startMainActivity()
                // The flag is written only from this button, so leaving the guide any other way
                // leaves it true.
                Hawk.put(key,false)
            }
        } else {
            startMainActivity()
        }
    }

    /**
     * navigateUp finishes the activity, so the guide is not left under MainAty.
     */
    private fun startMainActivity() {
        startActivity(Intent(requireContext(), MainAty::class.java))
        navigateUp()
    }

    /**
     * The lazy delegate first creates the view model when onBindingCreated reads it.
     */
    private val viewModel by viewModels<GuideViewModel> { getViewModelFactory(this) }

    private fun updateIndicator(position: Int) {
        for (i in 0 until mBinding.viewIndicator.childCount) {
            var indicatorIcon = mBinding.viewIndicator.getChildAt(i)
            indicatorIcon.isSelected = (i == position)
        }
    }

    /**
     * Existing dots are cleared first, so calling this again does not duplicate them. A single
     * page gets no dots at all. For three pages, three dots are added and the first is selected.
     */
    private fun createIndicators(count: Int) {
        mBinding.viewIndicator.removeAllViews()
        if(count==1) return
        for (i in 0 until count) {
            val indicator = ImageView(requireContext()).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            val wh= requireContext().resources.getDimensionPixelSize(R.dimen.indicator)
            val lp = LinearLayout.LayoutParams(wh,wh)

            indicator.setImageResource(R.drawable.st_indicator)
            indicator.isSelected = i == 0
            mBinding.viewIndicator.addView(indicator, lp)
        }
    }
}
