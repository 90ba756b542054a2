/*
 * Hosts a BaseBindingFragment subclass as the second destination of a navigation graph built in
 * code, hands it a BaseBindingViewModel, and then drives it only through the model's LiveData and
 * methods. Assertions read the toast through ShadowToast and find each dialog by its tag in the
 * screen's child fragment manager. The second test checks that tapping the tip's button runs the
 * callback given to showMessage, whose finish leaves the first destination current.
 */
package com.ralvanix.core.view

import android.os.Looper.getMainLooper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.ralvanix.core.R
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.ralvanix.core.model.vm.BaseBindingViewModel.DialogData
import com.ralvanix.core.model.vm.BaseBindingViewModel.ToastData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseBindingFragmentTest {

    /** A binding over a plain view: DataBindingUtil needs the generated mapper, which no layout here has. */
    class PlainBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
        /**
         * Every binding hook is a no-op; the binding only carries its root view.
         */
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        override fun setVariable(variableId: Int, value: Any?) = false
        override fun executeBindings() {}
        override fun invalidateAll() {}
        override fun hasPendingBindings() = false
    }

    /**
     * A minimal screen that inflates nothing and supplies a PlainBinding over an empty
     * FrameLayout.
     */
    class ScreenFragment : BaseBindingFragment<PlainBinding>() {
        /**
         * No layout resource is used, because onCreateView below builds the binding itself.
         */
        override fun getLayoutId() = 0

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View {
            mBinding = PlainBinding(FrameLayout(inflater.context))
            return mBinding.root
        }
    }

    private lateinit var host: NavHostFragment
    private lateinit var screen: ScreenFragment
    /**
     * Built directly rather than through a ViewModelProvider, and handed to the screen at the end
     * of openScreen.
     */
    private val model = BaseBindingViewModel()

    @Before
    fun openScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(com.ralvanix.icbc.R.style.AppTheme) }.setup().get()
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        val navigators = host.navController.navigatorProvider
        // Destination ids follow list order: 1 is a plain Fragment and the start, 2 is
        // ScreenFragment, so after navigating to 2 there is a destination beneath the screen to
        // return to.
        host.navController.graph = NavGraph(navigators.getNavigator(NavGraphNavigator::class.java)).apply {
            listOf(Fragment::class.java, ScreenFragment::class.java).forEachIndexed { i, type ->
                addDestination(navigators.getNavigator(FragmentNavigator::class.java).createDestination()
                    .apply { id = i + 1; className = type.name })
            }
            startDestination = 1
        }
        host.navController.navigate(2)
        // Runs the pending fragment transaction, so the screen exists before it is looked up.
        shadowOf(getMainLooper()).idle()
        // The navigated-to fragment becomes the primary navigation fragment of the host's child
        // manager, which is how the screen is found here.
        screen = host.childFragmentManager.primaryNavigationFragment as ScreenFragment
        screen.addViewModel(model)
    }

    /**
     * Idles first so a pending dialog show is committed, then finds the DialogFragment by its
     * simple class name, used as its tag, and returns its view.
     */
    private inline fun <reified D> dialogView(): View {
        shadowOf(getMainLooper()).idle()
        return (screen.childFragmentManager.findFragmentByTag(D::class.java.simpleName) as androidx.fragment.app.DialogFragment).requireView()
    }

    /**
     * Null when the view has no such id, so a missing view reads as null instead of throwing.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    @Test
    fun showsTheModelsToastAndDialogs() {
        // Setting the value on the main thread notifies observers at once, so the toast is already
        // recorded on the next line.
        model.toastMessage.value = ToastData(msg = "Saved")
        val toast = ShadowToast.getLatestToast()
        assertEquals("Saved", toast.view!!.text(R.id.tvToast))
        assertEquals(Toast.LENGTH_LONG, toast.duration)

        model.state.value = DialogData(isTip = true, message = "Out of stock", tipTitle = "Notice", title = "Got it")
        val tip = dialogView<com.ralvanix.core.view.dialog.TipDialog>()
        assertEquals(listOf("Notice", "Out of stock", "Got it"), listOf(tip.text(R.id.tvTitle), tip.text(R.id.tvMessage), tip.text(R.id.btnSure)))
        tip.findViewById<View>(R.id.btnSure).performClick()

        var updated = false
        // okAction sets a flag, so the left button's click can be shown to run it.
        model.state.value = DialogData(title = "Update", message = "New version", okWords = "Now", okAction = { updated = true }, cancelWords = "Later")
        val common = dialogView<com.ralvanix.core.view.dialog.CommonDialog>()
        // The ok words are expected on the left button and the cancel words on the right.
        assertEquals(listOf("Update", "New version", "Now", "Later"), listOf(R.id.tvTitle, R.id.tvMessage, R.id.btnLeft, R.id.btnRight).map { common.text(it) })
        common.findViewById<View>(R.id.btnLeft).performClick()
        assertTrue(updated)
    }

    @Test
    fun showMessageThenFinishLeavesTheScreen() {
        model.showMessage("Unknown code") { model.finish() }
        val tip = dialogView<com.ralvanix.core.view.dialog.TipDialog>()
        // With no title given, the tip is expected to show no tvTitle view at all.
        assertNull(tip.text(R.id.tvTitle))
        assertEquals("Unknown code", tip.text(R.id.tvMessage))

        tip.findViewById<View>(R.id.btnSure).performClick()
        // Lets the finish that the click triggers carry out its navigation before the destination
        // is read.
        shadowOf(getMainLooper()).idle()

        // Id 1 is the start destination, so the screen has been left.
        assertEquals(1, host.navController.currentDestination!!.id)
    }
}
