/*
 * Shows one product's details under a collapsing app bar, either from info passed in the
 * navigation arguments or from a lookup by code through the view model. Both sources end in
 * onGoodsInfoReceived, which either asks for another lookup or fills the list, logo and name.
 * While the page is resumed, an offset listener feeds each app bar scroll position into
 * updateToolbar, which blends the toolbar, status bar spacer, title and back icon from the
 * expanded look to the collapsed one. With showMore on, a bouncing icon asks the parent
 * ProductInfoFragment to return to its entry page.
 */
package com.ralvanix.icbc.view.fragment

import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.GoodsInfo
import com.ralvanix.icbc.model.bean.ParamsInfo
import com.ralvanix.icbc.model.bean.TYPE_INCODE
import com.ralvanix.icbc.vm.ScanViewModel
import app.binding.getViewModelFactory
import app.binding2.AbstractAppBarBinding
import app.icbc.nav.ProductDetailFragmentArgs
import com.ralvanix.utils.ColorHelper
import app.device.StatusBarUtils
import app.glide.requests.GlideRequestFactory
import app.ui.adapter2.ProductDetailAdapter
import d.d.d.e.grid.GridSpacingDecoration
import kotlin.math.abs

class ProductDetailFragment(
    showMore: Boolean = false
) : BaseBindingFragment<AbstractAppBarBinding>() {

    /** Kept in the arguments, so a page that the system re-creates without it still has it. */
    private val showMore by lazy { requireArguments().run { getBoolean("showMore", showMore).also { putBoolean("showMore", it) } } }

    /**
     * Endpoint colors for the blends in updateToolbar. SEMI_BLACK is black at alpha 0x80, about
     * half opaque, and TRANSPARENT_WHITE is white at alpha 0.
     */
    companion object {
        val WHITE = Color.WHITE
        val BLACK = Color.BLACK
        val SEMI_BLACK = Color.argb(0x80, 0x00, 0x00, 0x00)
        val TRANSPARENT_WHITE = Color.argb(0x0, 0xFF, 0xFF, 0xFF)
    }

    private val args
            by navArgs<ProductDetailFragmentArgs>()

    private val viewModel
            by viewModels<ScanViewModel> {
        getViewModelFactory(this)
    }

    private val adapter by lazy {
        ProductDetailAdapter()
    }

    /**
     * Added in onResume and removed in onPause, so app bar offsets are only handled while this
     * page is resumed.
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { _, offset ->
        onScrollOffset(offset)
    }

    override fun onPause() {
        super.onPause()
        mBinding.appbar.removeOnOffsetChangedListener(offsetListener)
        ColorHelper.tint(
            requireContext(),
            ContextCompat.getDrawable(requireContext(), R.drawable.vc_back), BLACK
        )
    }

    override fun onResume() {
        super.onResume()
        mBinding.appbar.addOnOffsetChangedListener(offsetListener)
        // Only in showMore mode does the icon animate and get a click handler. The click selects
        // the parent's entry page and re-expands the app bar, so the page opens uncollapsed when
        // the user comes back to it.
        if (showMore) {
            startMoreAnimation()
            mBinding.ivMore.setOnClickListener {
                val parent = parentFragment as? ProductInfoFragment
                parent?.selectPage(true)
                mBinding.appbar.setExpanded(true)
            }
        }
    }

    override fun onBindingCreated() {
        super.onBindingCreated()
        // The spacer view is given the status bar height so the toolbar sits below the status bar.
        mBinding.viewToolbar
            .layoutParams.height = StatusBarUtils.getStatusBarHeight(requireContext())
        mBinding.recyclerView.addItemDecoration(GridSpacingDecoration(0, 5, true))
        mBinding.recyclerView.adapter = adapter
        val info = args.info
        // Info passed in the arguments is shown at once. Otherwise outCode must be set, because
        // the !! throws when both are absent.
        if (info != null) {
            onGoodsInfoReceived(info)
        } else {
            viewModel
                .queryGoods(args.outCode!!)
        }
        // Lookups started by queryGoods, here or in onGoodsInfoReceived, deliver their result
        // through this observer. Null results are ignored.
        viewModel.goodsInfo.observe(this, Observer {
            it?.let { onGoodsInfoReceived(it) }
        })


        // The entry-page mode shows the scan tip in a 270dp app bar. The showMore mode shows the
        // more icon in a 230dp bar instead.
        if (!showMore) {
            mBinding.ivMore.visibility = View.GONE
            mBinding.tvScanTip.visibility = View.VISIBLE
            mBinding.appbar.layoutParams.height =
                resources.getDimensionPixelSize(R.dimen.dp270)
        } else {
            mBinding.ivMore.visibility = View.VISIBLE
            mBinding.tvScanTip.visibility = View.GONE
            mBinding.appbar.layoutParams.height =
                resources.getDimensionPixelSize(R.dimen.dp230)
        }

        mBinding.toolbar.setTitle(R.string.product_detail)
    }

    private fun startMoreAnimation() {
        mBinding.ivMore.clearAnimation()
        // Offsets are in pixels. The icon moves from 20 px above its place to 10 px below, a 30 px
        // travel each 800 ms, then snaps back to the top because the mode is RESTART.
        val translateAnimation = TranslateAnimation(0f, 0f, -20f, 10f)
        translateAnimation.repeatCount = TranslateAnimation.INFINITE
        translateAnimation.repeatMode = TranslateAnimation.RESTART
        translateAnimation.interpolator = LinearInterpolator()
        translateAnimation.duration = 800
        mBinding.ivMore.startAnimation(translateAnimation)
    }


    private fun onScrollOffset(verticalOffset: Int) {
        updateToolbar(verticalOffset)
    }

    // Blends the toolbar colors and back icon as the app bar collapses
    private fun updateToolbar(verticalOffset: Int) {
        // The offset runs from 0 when expanded to minus totalScrollRange when collapsed, so the
        // ratio runs from 0 to 1. For example, an offset of -150 with a range of 300 gives 0.5.
        val ratio = abs(verticalOffset).toFloat() / mBinding.appbar.totalScrollRange
        val discColor = ColorHelper.blend(SEMI_BLACK, TRANSPARENT_WHITE, ratio)

        val disc = ColorHelper.tint(
            requireContext(),
            ContextCompat.getDrawable(requireContext(), R.drawable.sp_back), discColor
        )

        val arrowColor = ColorHelper.blend(
            WHITE,
            BLACK,
            ratio
        )

        // New drawables are fetched and tinted on every offset change, then put into the st_back
        // layers below.
        val back = ContextCompat.getDrawable(requireContext(), R.drawable.vc_back)
        val arrow = ColorHelper.tint(requireContext(), back, arrowColor)

        // st_back's layer 0 is the backing disc, which fades from semi-black to transparent, and
        // layer 1 the arrow, which goes from white to black.
        val drawableNav = ContextCompat.getDrawable(requireContext(), R.drawable.st_back) as LayerDrawable
        drawableNav.setDrawable(0, disc)
        drawableNav.setDrawable(1, arrow)
        mBinding.toolbar
            .navigationIcon = drawableNav

        // The same color goes to both the toolbar and the status bar spacer, so the two read as
        // one bar that is see-through when expanded and white when collapsed.
        val barColor = ColorHelper.blend(
            TRANSPARENT_WHITE,
            WHITE,
            ratio
        )

        mBinding.toolbar.setBackgroundColor(
            barColor
        )
        mBinding.viewToolbar.setBackgroundColor(
            barColor
        )


        // The title goes from transparent to black, so it only shows as the bar collapses over the
        // header.
        mBinding.toolbar.setTitleTextColor(
            ColorHelper.blend(
                TRANSPARENT_WHITE,
                BLACK,
                ratio
            )
        )
    }

    fun onGoodsInfoReceived(goodsInfo: GoodsInfo) {
        goodsInfo.apply {
            // A TYPE_INCODE result is not shown. Its outCode is looked up again, and the answer
            // comes back through the observer into this method.
            if (type == TYPE_INCODE) {
                viewModel
                    .queryGoods(outCode)
            } else {
                initSingleLine()

                // A null temp leaves the adapter with an empty list.
                val items = mutableListOf<ParamsInfo>()
                temp?.let {
                    items.addAll(it)
                }
                adapter.setItems(ArrayList(items))

                // The placeholder shows while the logo loads, and the fallback shows when
                // logoPhotoUrl is null.
                GlideRequestFactory.getRequests(requireContext())
                    .load(logoPhotoUrl)
                    .placeholder(R.mipmap.defaultImg)
                    .fallback(R.mipmap.errorImg)
                    .centerCrop()
                    .into(mBinding.logoView)

                mBinding.tvName.text = title
            }
        }
    }

    override fun getLayoutId() = R.layout.frg_product_detail

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
