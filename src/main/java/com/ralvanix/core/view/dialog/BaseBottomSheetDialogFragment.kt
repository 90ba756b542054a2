/*
 * Shows a bottom sheet dialog whose layout, from getLayoutId, is inflated in onCreateDialog and
 * passed to setupBottomSheet before it becomes the dialog's content. setupBottomSheet ties a
 * BottomSheetBehavior to the view with getContainerId and sets its peek height from peekHeightDp.
 * When the dialog is shown, it also collapses Material's own design_bottom_sheet frame and lifts
 * the view with getSheetViewId. onStart then expands the inner behavior. While the inner sheet
 * slides up, bottomSheetCallback moves the lifted view back in step with the slide offset, and a
 * hidden state dismisses the fragment.
 */
package com.ralvanix.core.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.device.StatusBarUtils
import com.orhanobut.logger.Logger
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 底部滑出的弹窗基类
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private lateinit var viewContainer: View

    private var sheetView: View? = null
    /**
     * Set in onCreate, which runs before onCreateDialog, so setupBottomSheet and the callback can
     * use it to turn dp into pixels.
     */
    private lateinit var displayMetrics: DisplayMetrics
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var bottomSheetLayout: FrameLayout? = null

    private var viewCache: HashMap<Any?, Any?>? = null

    abstract fun getLayoutId(): Int

    open fun getContainerId(): Int = 0

    open fun getSheetViewId(): Int = 0

    /**
     * Peek height in dp, turned into pixels by multiplying with the screen density, e.g. 400 at
     * density 2.5 gives 1000 px.
     */
    private var peekHeightDp: Int = 400

    fun getPeekHeight(): Int = peekHeightDp


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayMetrics = resources.displayMetrics
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView =
            View.inflate(requireContext(), getLayoutId(), null)
        // An id of 0 or below means the subclass has no such view, and the lookup is skipped.
        if (getContainerId() > 0) {
            viewContainer = contentView.findViewById(getContainerId())
        }
        if (getSheetViewId() > 0) {
            sheetView = contentView.findViewById(getSheetViewId())
        }
        setupBottomSheet(contentView, dialog)
        dialog.setContentView(contentView)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreateDialog, so the behavior from setupBottomSheet is already in place; it
        // stays null when no container view was found.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    open fun setupBottomSheet(contentView: View, dialog: Dialog) {
        // BottomSheetBehavior.from needs the found view to sit in a CoordinatorLayout with a
        // bottom-sheet behavior in its layout params.
        bottomSheetBehavior = contentView.findViewById<View>(getContainerId())?.let {
            BottomSheetBehavior.from(it)
        }

        bottomSheetBehavior?.let {
            it.setBottomSheetCallback(bottomSheetCallback)
            it.peekHeight = (peekHeightDp * displayMetrics.density).toInt()
            contentView.requestLayout()
        }

        // Deferred until the dialog is shown, so the dialog's design_bottom_sheet frame exists
        // when it is looked up.
        dialog.setOnShowListener {
            val bottomSheetDialog = dialog as? BottomSheetDialog
            // 获取到BottomSheetDialog的contentView
            bottomSheetLayout = bottomSheetDialog?.findViewById(R.id.design_bottom_sheet)
            bottomSheetLayout?.let {
                val bottomSheetBehavior = BottomSheetBehavior.from(it)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            sheetView?.let {
                // Lifts the sheet view by screen height minus peek height in pixels minus status
                // bar height. A 2000 px screen, 400 dp at density 2.5 and a 60 px status bar give
                // -(2000 - 1000 - 60) = -940 px.
                val offset = -(displayMetrics.heightPixels - (getPeekHeight() * displayMetrics.density) - StatusBarUtils.getStatusBarHeight(requireContext()))
                it.animate()
                    .translationY(offset)
                    .setDuration(0L)
                    .start()
            }
        }
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {

            Logger.d("slideOffset=$slideOffset")
            sheetView?.let {
                // Only upward slides move the view, from -d at offset 0 to 0 at offset 1; d = 940
                // at offset 0.5 gives -470.
                if (slideOffset > 0) {
                    val d = (displayMetrics.heightPixels - (getPeekHeight() * displayMetrics.density) - StatusBarUtils.getStatusBarHeight(requireContext()))
                    val top = -d + (slideOffset * d)
                    it.animate()
                        .translationY(top)
                        .setDuration(0L)
                        .start()
                }
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // Expanded and collapsed both stretch the container to the parent's height.
                    val layoutParams = viewContainer.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    viewContainer.layoutParams = layoutParams
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    // A sheet swiped fully down closes the fragment.
                    dismiss()
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    val layoutParams = viewContainer.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    viewContainer.layoutParams = layoutParams
                }
            }
            Logger.d("stateChanged=$newState")
        }
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties viewCache whenever the view is torn down.
        clearViewCache()
    }

}
