/*
 * Hosts a two-page ViewPager, with the scan entry page first and the product details second, both
 * built from this fragment's info argument. The children call selectPage to move between the
 * pages.
 */
package com.ralvanix.icbc.view.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.icbc.R
import app.binding2.PagerBinding
import app.ui.adapter2.TabPagerAdapter
import app.icbc.nav.ProductDetailFragmentArgs
import app.icbc.nav.ProductInfoFragmentArgs

class ProductInfoFragment : BaseBindingFragment<PagerBinding>() {
    private val args
            by navArgs<ProductInfoFragmentArgs>()

    private val fragments = HashMap<Int, Fragment>()

    override fun onBindingCreated() {
        super.onBindingCreated()
        // Page 0 is the scan entry, page 1 the product details
        if(fragments.size == 0) {
            val info = args.info

            val enterArgs = ProductInfoFragmentArgs(info = info)
            ProductEnterFragment().apply {
                arguments = enterArgs.toBundle()
            }.also {
                fragments[0] = it
            }


            // The details page looks the product up by the info's code. Info must be non-null
            // here, or the !! throws. Passing true turns on showMore, which the detail page saves
            // into the arguments set just below.
            val detailArgs = ProductDetailFragmentArgs(outCode = enterArgs.info!!.code)
            ProductDetailFragment(true).apply {
                arguments = detailArgs.toBundle()
            }.also {
                fragments[1] = it
            }
        }

        val adapter = TabPagerAdapter(this, fragments)
        mBinding.viewPager.adapter = adapter
    }

    override fun getLayoutId() = R.layout.frg_product_info

    /**
     * A value of true selects page 0, the entry, and false selects page 1, the details. The switch
     * scrolls smoothly.
     */
    fun selectPage(showEntry: Boolean) {
        val page = if (!showEntry) {
            1
        } else {
            0
        }
        mBinding.viewPager.setCurrentItem(page, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun useDataBinding(): Boolean {
        return false
    }
}
