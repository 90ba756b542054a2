/*
 * Gives activities a toolbar helper, a layout id hook that defaults to 0, and an optional
 * disposable container that is cleared on destroy.
 */
package com.ralvanix.core.view

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import io.reactivex.disposables.CompositeDisposable

open class BaseActivity : DefaultActivity() {

    var compositeDisposable: CompositeDisposable? = null

    companion object

    @LayoutRes
    open fun layoutId(): Int = 0

    fun setToolbar(toolbar: Toolbar) = setSupportActionBar(toolbar)

    fun clearDisposables() {
        compositeDisposable?.clear()
    }

    /**
     * Subscriptions are cleared before the framework teardown runs.
     */
    override fun onDestroy() {
        clearDisposables()
        super.onDestroy()
    }
}
