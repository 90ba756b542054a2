/*
 * Shared fragment base: it inflates getLayoutId() when it is non-zero, wires the toolbar once the
 * view exists, and keeps a list of view models added through addViewModel. In onDestroy each
 * listed model is passed to removeViewModel, which is empty here; the list is then cleared,
 * followed by compositeDisposable. The BaseView message and loading methods only forward to the
 * interface defaults, which do nothing, so subclasses supply the behaviour.
 */
package com.ralvanix.core.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ralvanix.core.R
import com.ralvanix.core.model.vm.BaseViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : Fragment(), BaseView {

    var compositeDisposable: CompositeDisposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    /**
     * 初始化toolbar, 默认使用[R.id.toolbar], getToolbarId为0时不做处理
     * @see getToolbarId
     */
    @CallSuper
    open fun setupToolbar() {
        val id = getToolbarId()
        // An id of 0 skips toolbar setup. Otherwise the back listener is attached even when the
        // host is not a BaseActivity, and only a BaseActivity host makes the toolbar its action
        // bar.
        if (id != 0) {
            val toolbar: Toolbar? = view?.findViewById(id)
            val activity = requireActivity()
            //不为baseActivity, 不做toolbar样式初始化
            if (activity is BaseActivity && toolbar != null)
                activity.setToolbar(toolbar)
            toolbar?.setNavigationOnClickListener {
                navigateUp()  //点击返回页面
            }
        }
    }

    open fun navigateUp() {
        // onBackPressed runs before the navigation controller navigates up. findNavController
        // requires this fragment to sit inside a NavHostFragment.
        onBackPressed()
        NavHostFragment.findNavController(this).navigateUp()
    }

    open fun getToolbarId(): Int = R.id.toolbar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //子类没有实现data binding方式通用初始化
        return if (getLayoutId() == 0) {
            // With no layout id, the Fragment default is used.
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            inflater.inflate(getLayoutId(), container, false)
        }
    }

    override fun onDestroy() {
        super<Fragment>.onDestroy()
        viewModels.forEach {
            removeViewModel(it)
        }
        viewModels.clear()
        //取消所有订阅
        clearDisposables()
    }

    /**
     * 取消所有订阅
     */
    fun clearDisposables() {
        compositeDisposable?.clear()
    }

    open fun clearViewCache() {}

    /**
     * 输入如fragment_xx
     * @return R.layout...
     */
    @LayoutRes
    open fun getLayoutId(): Int = 0

    //region 消息提示相关toast
    override fun toast(@StringRes msgId: Int, showLong: Boolean) {
        super.toast(msgId, showLong)
    }

    /**
     * Filled only by addViewModel and emptied only in onDestroy.
     */
    private val viewModels = arrayListOf<BaseViewModel>()

    @CallSuper
    open fun addViewModel(viewModel: BaseViewModel) {
        //添加viewModel
        viewModels.add(viewModel)
    }

    open fun removeViewModel(viewModel: BaseViewModel) {
    }

    override fun hide(message: String?) {
        super.hide(message)
    }

    override fun showLoading(message: String, msg: String?) {
        super.showLoading(message, msg)
    }

    override fun toast(msg: String, showLong: Boolean) {
        super.toast(msg, showLong)
    }
    //endregion
}
