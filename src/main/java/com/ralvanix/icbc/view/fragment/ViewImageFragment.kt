/*
 * Shows a swipeable pager of the image paths passed in the navigation arguments, with a row of dot
 * indicators under it. onBindingCreated fills the adapter, builds one dot per image and jumps to
 * the requested index when it is in range. A page callback then keeps exactly one dot selected to
 * match the pager position.
 */
package com.ralvanix.icbc.view.fragment

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.binding2.AbstractPagerBinding
import app.ui.adapter2.ImageAdapter
import app.icbc.nav.ViewImageFragmentArgs
import app.device.StatusBarUtils
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.icbc.R

class ViewImageFragment : BaseBindingFragment<AbstractPagerBinding>() {

    override fun getLayoutId(): Int = R.layout.frg_view_image

    private val args by navArgs<ViewImageFragmentArgs>()

    private fun createIndicators(size: Int) {
        // Old dots are cleared first, so a repeat call leaves exactly size children rather than
        // adding more.
        mBinding.viewIndicator.removeAllViews()
        for (i in 0 until size) {
            val view = ImageView(requireContext()).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            val w = requireContext().resources.getDimensionPixelSize(R.dimen.indicator)
            val params = LinearLayout.LayoutParams(w, w)
            view.setImageResource(R.drawable.st_indicator)
            // Only the first dot starts selected, matching the pager's default page.
            view.isSelected = i == 0
            mBinding.viewIndicator.addView(view, params)
        }
    }

    override fun onBindingCreated() {
        super.onBindingCreated()
        mBinding.viewBar.layoutParams.height = StatusBarUtils.getStatusBarHeight(requireContext())

        val adapter = ImageAdapter()
        // The argument array is copied into a new list that the adapter receives.
        val list = arrayListOf<String>().apply {
            addAll(args.imgs)
        }
        adapter.setItems(list)
        mBinding.viewPager.adapter = adapter
        createIndicators(list.size)

        // An index outside the list is ignored and the pager stays on page 0. For example, with 3
        // images an index of 3 or -1 is skipped.
        if (args.index in 0 until list.size) {
            mBinding.viewPager.setCurrentItem(args.index, false)
        }

        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // ViewPager2 reports the leftmost visible page here, so during a drag from page 1
                // toward page 2 the dot stays on 1 until the pager settles.
                updateIndicator(position)
            }
        })
    }

    private fun updateIndicator(index: Int) {
        for (i in 0 until mBinding.viewIndicator.childCount) {
            val view = mBinding.viewIndicator.getChildAt(i)
            // Only the dot at index is selected, and an index outside the children leaves none
            // selected.
            view.isSelected = i == index
        }
    }
}
