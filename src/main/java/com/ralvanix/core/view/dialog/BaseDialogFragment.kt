/*
 * Base for plain dialogs whose subclasses supply a layout and fill it in initViews. onCreate sets
 * a no-title style and closes any instance the system re-creates, and onCreateView inflates the
 * layout. Each time the dialog starts, onStart places its window at the top, center or bottom and
 * sets its width.
 */
package com.ralvanix.core.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 常用弹窗基类
 */
abstract class BaseDialogFragment : AppCompatDialogFragment(), DialogInterface.OnShowListener {

    enum class DialogLocation {
        top, center, bottom
    }

    fun showDialog(manager: FragmentManager) {
        // Uses the class's simple name as the fragment tag, so each subclass has its own tag.
        super.show(manager, javaClass.simpleName)
    }

    open fun getDialogLocation(): DialogLocation = DialogLocation.center

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the style has to be in place before the dialog is built in
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        // A dialog that the system re-creates has lost the texts and actions its caller gave it, so
        // it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(getLayoutId(), container, false)
        // A re-created dialog is closing (see onCreate), so its views stay unset.
        if (savedInstanceState == null) initViews(rootView)
        return rootView
    }


    override fun onStart() {
        super.onStart()
        // The window may be absent, so every attribute change is null-safe.
        val window = dialog?.window
        val params = window?.attributes
        when (getDialogLocation()) {
            DialogLocation.top -> params?.gravity = Gravity.TOP
            DialogLocation.center -> params?.gravity = Gravity.CENTER
            DialogLocation.bottom -> params?.gravity = Gravity.BOTTOM
        }
        // True gives full window width, false lets the window wrap its content.
        if (isMatchParentWidth()) {
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
        } else {
            params?.width = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // Assigning the attributes back is what applies the new gravity and width.
        window?.attributes = params
    }

    /**
     * Does nothing here; subclasses can override it.
     */
    override fun onShow(dialog: DialogInterface?) {
    }

    abstract fun getLayoutId(): Int

    abstract fun initViews(view: View)

    open fun isMatchParentWidth(): Boolean = true

    private var viewCache: HashMap<Any?, Any?>? = null

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties viewCache once the view is torn down.
        clearViewCache()
    }
}
