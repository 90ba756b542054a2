/*
 * Robolectric tests that drive SplashAty and MainAty through their navigation screens against a
 * StubServer. A test that talks to the server starts it through startServer, which points
 * AppConfig at the server's address and drops HttpManager's cached instance; tearDown stops the
 * server again. The shown screen is read as the NavHostFragment's primary navigation fragment.
 * Server answers arrive on other threads, so waitFor alternates looper time with real sleeps,
 * while idle only drains what is already due. The product tests run on a tall screen so that more
 * list rows are laid out.
 */
package com.ralvanix.icbc.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AbstractListBinding
import app.binding2.AbstractLogoBinding
import app.config.AppConfig
import app.http.HttpManager
import app.icbc.nav.ProductDetailFragmentArgs
import app.icbc.nav.ViewImageFragmentArgs
import app.ui.viewholder.BaseViewHolder
import com.orhanobut.hawk.Hawk
import com.ralvanix.icbc.R
import com.ralvanix.icbc.stubs.StubServer
import com.ralvanix.icbc.view.aty.MainAty
import com.ralvanix.icbc.view.aty.SplashAty
import com.ralvanix.icbc.view.fragment.GuideFragment
import com.ralvanix.icbc.view.fragment.IcbcPermissionFragment
import com.ralvanix.icbc.view.fragment.LowFragment
import com.ralvanix.icbc.view.fragment.MallInfoFragment
import com.ralvanix.icbc.view.fragment.ProductDetailFragment
import com.ralvanix.icbc.view.fragment.ProductEnterFragment
import com.ralvanix.icbc.view.fragment.ProductInfoFragment
import com.ralvanix.icbc.view.fragment.ViewImageFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Runs only the main-looper tasks that are due now and does not move the clock, so delayed posts
 * stay queued.
 */
private fun idle() = shadowOf(getMainLooper()).idle()

/** Idles the main looper until [done] holds, for the stand-in server's answers (at most 10 s). */
private fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    // Each round moves the looper clock 50 ms and sleeps 20 ms of real time so that network
    // threads can post their answers; the loop ends when done holds or the wall-clock limit
    // passes.
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    // Checking once more after the loop makes a timeout fail the test instead of returning
    // quietly.
    assertTrue(done())
}

/**
 * Port 0 lets the system pick a free port, so the address is read back through baseUrl rather than
 * fixed.
 */
private fun startServer(data: File?) = StubServer.start(0, data).also {
    AppConfig.ServerConfig.baseUrl = it.baseUrl()
    // HttpManager keeps a static instance; setting it to null by reflection keeps the next request
    // from reusing one built for an earlier address.
    HttpManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

private fun FragmentActivity.host() = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
private fun FragmentActivity.screen(): Fragment? = host().childFragmentManager.primaryNavigationFragment
/**
 * Peeking leaves the intent in the queue, so repeated calls see the same started activity.
 */
private fun started() = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()

/** SplashAty's onboarding against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @get:Rule val temp = TemporaryFolder()
    private var server: StubServer? = null

    @After
    fun tearDown() { server?.stop() }

    // Advances 1500 ms of looper time so that posts delayed up to that long run before the test
    // reads the screen.
    private fun splash() = Robolectric.buildActivity(SplashAty::class.java).setup().get()
        .also { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500)) }

    @Test
    fun firstStartRunsNoticePermissionAndGuideAndTheSecondSkipsTheNotice() {
        server = startServer(null)
        val activity = splash()
        val low = activity.screen() as LowFragment
        // Tapping before the checkbox is ticked shows the sure_has_read toast and keeps
        // LowFragment on screen.
        low.mBinding.infoButton.performClick()
        assertEquals(activity.getString(R.string.sure_has_read),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvToast).text.toString())
        assertTrue(activity.screen() is LowFragment)

        low.mBinding.checkBox.isChecked = true
        // With the box ticked, the same tap moves on to the permission screen.
        low.mBinding.infoButton.performClick()
        idle()
        assertTrue(activity.screen() is IcbcPermissionFragment)
        // The request the fragment made is kept so that it can be answered through the activity
        // further down.
        val request = shadowOf(activity).lastRequestedPermission
        // A cancelled request (empty results) grants nothing, so the screen stays.
        (activity.screen() as IcbcPermissionFragment).onRequestPermissionsResult(1000, arrayOf(), IntArray(0))
        idle()
        assertTrue(activity.screen() is IcbcPermissionFragment)
        // Denying every requested permission still lets onboarding move on to the guide.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()

        val guide = activity.screen() as GuideFragment
        // The guide pages come from the server, so the test waits until the pager holds three of
        // them.
        waitFor { guide.mBinding.pager.adapter!!.itemCount == 3 }
        val dots = guide.mBinding.viewIndicator
        // There is one dot per page with the first selected, and the button stays gone until the
        // last page.
        assertEquals(listOf(true, false, false), (0 until dots.childCount).map { dots.getChildAt(it).isSelected })
        assertEquals(View.GONE, guide.mBinding.button.visibility)
        // Jumping to index 2 without a smooth scroll selects the third dot and shows the button.
        guide.mBinding.pager.setCurrentItem(2, false)
        idle()
        assertEquals(listOf(false, false, true), (0 until dots.childCount).map { dots.getChildAt(it).isSelected })
        assertEquals(View.VISIBLE, guide.mBinding.button.visibility)
        guide.mBinding.button.performClick()
        assertEquals(MainAty::class.java.name, started().component!!.className)
        assertTrue(activity.isFinishing)

        // A second splash in the same process opens on the permission screen, because the notice
        // was already accepted and the permissions are still denied.
        assertTrue(splash().screen() is IcbcPermissionFragment)
    }

    @Test
    fun splashLeftOrTurnedWithinItsDelayRoutesWhenBack() {
        // Recreating right after setup replaces the activity while its delay is pending, and the
        // new instance must still route to LowFragment.
        val turned = Robolectric.buildActivity(SplashAty::class.java).setup().recreate()
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(turned.get().screen() is LowFragment)

        val left = Robolectric.buildActivity(SplashAty::class.java).setup()
        // The delay elapses while the activity is stopped, and the routing must still happen once
        // the activity is started and resumed again.
        left.pause().saveInstanceState(Bundle()).stop()
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500))
        left.start().resume()
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(left.get().screen() is LowFragment)
    }

    @Test
    fun emptyGuideListOpensMainAtOnce() {
        // The server gets data whose guides list is empty.
        server = startServer(temp.newFile("data.json").apply { writeText("""{"guides": []}""") })
        // Clearing the first-install flag and granting the three permissions up front lets the
        // splash pass the notice and permission screens.
        Hawk.put("is_first_install", false)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
        val activity = splash()
        waitFor { started() != null }
        assertEquals(MainAty::class.java.name, started().component!!.className)
        assertTrue(activity.isFinishing)
    }
}

/** MainAty's product screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ProductScreensTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() { server = startServer(null) }

    @After
    fun tearDown() = server.stop()

    /**
     * Kept so that a test can recreate the activity it opened.
     */
    private lateinit var controller: ActivityController<MainAty>

    private fun main(code: String? = null) = Robolectric.buildActivity(MainAty::class.java,
        Intent(Intent.ACTION_VIEW, code?.let { Uri.parse("icbc://main/$it") })).setup().also { controller = it }.get()

    /**
     * True only once the detail fragment has a view and its name field shows that text, so it can
     * be polled before the server answers.
     */
    private fun detailShows(detail: Fragment?, name: String) =
        detail is ProductDetailFragment && detail.view != null && detail.mBinding.tvName.text.toString() == name

    /**
     * RecyclerView binds holders only for positions it has laid out, so it scrolls there and idles
     * before looking the holder up; the cast is unchecked.
     */
    private fun <T> RecyclerView.holder(position: Int): BaseViewHolder<T> {
        scrollToPosition(position)
        idle()
        @Suppress("UNCHECKED_CAST")
        return findViewHolderForAdapterPosition(position) as BaseViewHolder<T>
    }

    @Test
    fun codeDeepLinkShowsThatProduct() {
        val activity = main("6901234567890")
        waitFor { detailShows(activity.screen(), "Green Tea 250g") }
    }

    @Test
    fun detailShowsRowsAndOpensAttachments() {
        val activity = main()
        // Navigating with an outCode argument makes the detail screen load that product from the
        // server.
        activity.host().navController.navigate(R.id.detail, ProductDetailFragmentArgs(outCode = "6901234567890").toBundle())
        waitFor { detailShows(activity.screen(), "Green Tea 250g") }
        val rows = (activity.screen() as ProductDetailFragment).mBinding.recyclerView
        // The served product yields five rows, and the attachment list sits at position 4.
        assertEquals(5, rows.adapter!!.itemCount)
        val attach = rows.holder<Any>(4).getBinding<AbstractListBinding>()
        assertEquals("Attachments:", attach.nameTextView.text.toString())

        // The attachment item at position 2 starts a VIEW intent for its file URL on the server.
        attach.recyclerView.holder<Any>(2).itemView.performClick()
        val view = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(server.baseUrl() + "files/manual.txt", view.dataString)
        // With no app that opens it, the tap does nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        attach.recyclerView.holder<Any>(2).itemView.performClick()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // The image entry at position 1 opens the gallery on that image, so page 1 and the second
        // dot are selected.
        attach.recyclerView.holder<Any>(1).getBinding<AbstractLogoBinding>().logoView.performClick()
        idle()
        val gallery = activity.screen() as ViewImageFragment
        assertEquals(1, gallery.mBinding.viewPager.currentItem)
        val dots = gallery.mBinding.viewIndicator
        assertEquals(listOf(false, true), (0 until dots.childCount).map { dots.getChildAt(it).isSelected })
    }

    @Test
    fun typeOneProductOpensTwoPagesThatArrowsSwitch() {
        // This code's product opens ProductInfoFragment, whose pager holds an enter page and a
        // detail page.
        val activity = main("6901234567891")
        waitFor { activity.screen() is ProductInfoFragment }
        val info = activity.screen() as ProductInfoFragment
        idle()
        val enter = info.childFragmentManager.fragments.filterIsInstance<ProductEnterFragment>().single()
        // The enter page's arrow moves the pager to the detail page, and the detail page's ivMore
        // moves it back.
        enter.mBinding.arrowView.performClick()
        assertEquals(1, info.mBinding.viewPager.currentItem)
        waitFor { detailShows(info.childFragmentManager.fragments.firstOrNull { it is ProductDetailFragment }, "Red Seal Wine") }
        val detail = info.childFragmentManager.fragments.filterIsInstance<ProductDetailFragment>().single()
        idle()
        detail.mBinding.ivMore.performClick()
        assertEquals(0, info.mBinding.viewPager.currentItem)

        // Back from the gallery the pager comes back with its two pages.
        activity.host().navController.navigate(R.id.actionProductToViewImg, ViewImageFragmentArgs(arrayOf("x")).toBundle())
        idle()
        activity.host().navController.popBackStack()
        idle()
        // The enter page is looked up again after the pop instead of reusing the earlier
        // reference.
        info.childFragmentManager.fragments.filterIsInstance<ProductEnterFragment>().single().mBinding.arrowView.performClick()
        assertEquals(1, info.mBinding.viewPager.currentItem)

        // The system re-creates the pages, and the detail page keeps its arrow.
        val again = controller.recreate().get().screen() as ProductInfoFragment
        // After recreate the child fragments come back from saved state, so the test waits until
        // the restored detail page has a view.
        waitFor { again.childFragmentManager.fragments.any { it is ProductDetailFragment && it.view != null } }
        val page = again.childFragmentManager.fragments.filterIsInstance<ProductDetailFragment>().single()
        assertEquals(View.VISIBLE, page.mBinding.ivMore.visibility)
    }

    @Test
    fun mallInfoScreenOpens() {
        val activity = main()
        activity.host().navController.navigate(R.id.mallInfo)
        idle()
        val mall = activity.screen() as MallInfoFragment
        // The title is expected as the root's second child, so the check depends on that layout
        // order.
        assertEquals(activity.getString(R.string.mall_info),
            (mall.mBinding.root as android.view.ViewGroup).getChildAt(1).let { (it as TextView).text.toString() })
    }
}
