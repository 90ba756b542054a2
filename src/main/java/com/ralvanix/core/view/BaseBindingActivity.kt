/*
 * Sets the activity content through data binding and hands the Dagger-injected fragment injector
 * to fragments hosted here, so they can be injected from it.
 */
package com.ralvanix.core.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.autoClearedActivity
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * 控制器, 支持dataBinding, inject 在fragment里, 可以获取到
 */
abstract class BaseBindingActivity<T : ViewDataBinding> : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    var mBinding: T by autoClearedActivity<T>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses layoutId() from BaseActivity, which returns 0 there, so subclasses must override it
        // to return a real layout.
        mBinding = DataBindingUtil.setContentView(this, layoutId())
    }
}
