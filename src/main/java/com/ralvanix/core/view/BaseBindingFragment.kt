/*
 * Base for data-binding fragments: it inflates the binding, hosts the empty, loading and error
 * views, shows toasts and dialogs, and turns view-model LiveData events into those calls. A model
 * passed to addViewModel also becomes a lifecycle observer, and a BaseBindingViewModel gets its
 * six LiveData streams observed with the observer fields below, which unobserveModel removes.
 * Error events go through handleError to the empty or error view, loading goes to a loading view
 * or a LoadingDialog, and hide() resets all of them. onViewCreated and later steps read mBinding,
 * so it must be set in onCreateView.
 */
package com.ralvanix.core.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.ui.ToastUtil
import app.ui.autoClearedFragment
import app.device.KeyboardUtil
import com.ralvanix.core.R
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.ralvanix.core.model.vm.BaseViewModel
import com.ralvanix.core.view.dialog.CommonDialog
import com.ralvanix.core.view.dialog.LoadingDialog
import com.ralvanix.core.view.dialog.TipDialog

/**
 * 支持databinding vm
 *
 * 控制器, 支持dataBinding
 */
abstract class BaseBindingFragment<T : ViewDataBinding> : BaseFragment() {

    //region 初始化绑定

    /**
     * 输出如fragment_xx
     */
    @LayoutRes
    abstract override fun getLayoutId(): Int

    /**
     * The lambda given to the delegate is the only place that sets viewInitialized, so when a
     * binding counts as initialized depends on that delegate.
     */
    var mBinding: T by autoClearedFragment<T> {
        viewInitialized = true
    }

    @CallSuper
    open fun onBindingCreated() {

    }

    /**
     * 视图创建完成后调用
     */
    open fun onViewReady() {

    }

    /**
     * 为true时, 视图已初始化后不再重新创建binding
     * @return true 默认true
     */
    protected open fun useDataBinding(): Boolean = true

    /**
     * view是否已经初始化过了
     */
    private var viewInitialized = false

    /**
     * With useDataBinding() true, a binding is inflated only while viewInitialized is false;
     * otherwise the existing binding and its root are returned again. With false, a new binding is
     * inflated on every call, and onBindingCreated runs once per inflation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (useDataBinding()) {
            if (!viewInitialized) {
                mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
                onBindingCreated()
            }
        } else {
            //每次都重新创建binding
            mBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutId(),
                container,
                false
            )
            onBindingCreated()
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //绑定生命周期
        mBinding.lifecycleOwner = viewLifecycleOwner

        // The layout is bound to viewLifecycleOwner, so its LiveData expressions stop updating
        // when the view is destroyed. onViewReady runs only after that and after the toolbar setup
        // in BaseFragment.onViewCreated.
        onViewReady()
    }
    //endregion

    override fun onPause() {
        super.onPause()
        // Keyboard hiding on pause is opt-in through shouldHideKeyboard, which returns false here.
        if (shouldHideKeyboard()) {
            //隐藏键盘
            KeyboardUtil.hideKeyboard(requireActivity())
        }
    }

    //region 空布局, loading布局, 错误布局

    @IdRes
    fun getEmptyViewId(): Int = R.id.emptyViewId

    @IdRes
    fun getErrViewId(): Int = R.id.errViewId

    /**
     * These getters search the current view on each access. They are null before the view exists
     * and after it is destroyed, and also when the layout has no view with that id.
     */
    val emptyView: View?
        get() = this.view?.findViewById(getEmptyViewId())

    val errView: View?
        get() = this.view?.findViewById(getErrViewId())

    @IdRes
    fun getLoadingViewId(): Int = R.id.loadingViewId

    val loadingView: View? get() = this.view?.findViewById(getLoadingViewId())

    //endregion


    override fun toast(msgId: Int, showLong: Boolean) {
        // Resolves the string resource and goes through the String overload, so keyboard hiding
        // and ToastUtil are handled in one place.
        toast(getString(msgId), showLong)
    }

    override fun toast(msg: String, showLong: Boolean) {
        super.toast(msg, showLong)
        //隐藏键盘
        KeyboardUtil.hideKeyboard(requireActivity())
        // The last argument is the negation of showLong. getToastId() is null unless a subclass
        // overrides it.
        ToastUtil.showToast(requireContext(), msg, getToastId(), !showLong)
    }

    /**
     * toast使用的id, 默认null
     */
    open fun getToastId(): Int? = null

    //region 显示隐藏loading

    /**
     * 有loading layout时显示loading layout, 没有loading layout的话, 显示loading dialog
     */
    override fun showLoading(message: String, msg: String?) {
        //隐藏其他布局
        hide()
        //显示loading view
        val loading = loadingView
        // hide() has already dismissed any earlier LoadingDialog. A layout without a loadingViewId
        // view always gets a dialog instead.
        if (loading != null) {
            loading.visibility = View.VISIBLE
        } else {
            //如果没有loading view, 显示loading dialog
            showLoadingDialog()
        }
    }

    open fun showLoadingById(msgId: Int, message: String?) {
        showLoading(getString(msgId))
    }

    open fun handleError(
        errType: BaseView.ErrType,
        message: String?,
        subMessage: String?,
        traceId: String?,
        finalAction: (() -> Unit)?,
        extra: String?,
        e: Exception?
    ) {
        //首先隐藏其他布局
        hide()
        // EMPTY shows the empty view, while NET_ERR, ERR and UNKNOWN_ERR all show the error view
        // with the same message and retry action. subMessage, traceId, extra and e are not used
        // here.
        when (errType) {
            BaseView.ErrType.EMPTY -> {
                showEmptyView()
            }
            BaseView.ErrType.NET_ERR, BaseView.ErrType.ERR, BaseView.ErrType.UNKNOWN_ERR -> {
                showErrorView(message, finalAction)
            }
        }
    }

    /**
     * @param finalAction 点击错误布局时执行的重试行为
     */
    open fun showErrorView(message: String?, finalAction: (() -> Unit)?) {
        // Nothing happens if the layout lacks errViewId. A null or empty message leaves the text
        // view unchanged, and each call replaces the click listener, so a null finalAction makes
        // clicks do nothing.
        errView?.let { err ->
            err.visibility = View.VISIBLE
            if (message != null && message.isNotEmpty())
                err.findViewById<TextView>(R.id.tvErrViewId).text = message
            err.setOnClickListener { finalAction?.invoke() }
        }
    }

    @CallSuper
    override fun hide(message: String?) {
        super.hide(message)
        //所有view都应该在这里顺序隐藏
        emptyView?.let {
            it.visibility = View.GONE
        }
        loadingView?.let {
            it.visibility = View.GONE
        }
        errView?.let {
            it.visibility = View.GONE
        }
        // The dialog is dismissed after the inline views, so hide() clears both kinds of loading
        // indicator that showLoading may have used.
        dismissLoading()
    }

    open fun showTipDialog(
        message: String,
        title: String?,
        ok: String?,
        finalAction: (() -> Unit)?
    ) {
        TipDialog(message, ok, title, finalAction).showDialog(childFragmentManager)
    }

    open fun showTipDialogById(
        @StringRes messageId: Int,
        titleId: Int?,
        okId: Int?,
        finalAction: (() -> Unit)?
    ) {
        showTipDialog(
            getString(messageId),
            titleId?.let { getString(it) },
            okId?.let { getString(it) },
            finalAction
        )
    }

    open fun showCommonDialog(
        title: String?,
        message: String,
        okWords: String?,
        okAction: (() -> Unit)?,
        cancelWords: String?,
        cancelAction: (() -> Unit)?
    ) {
        CommonDialog(title, message, okWords, okAction, cancelWords, cancelAction).showDialog(
            childFragmentManager
        )
    }

    open fun showCommonDialogById(
        @StringRes titleId: Int?,
        @StringRes messageId: Int,
        messageIdArgs: Int,
        @StringRes okWordsId: Int?,
        okAction: (() -> Unit)?,
        @StringRes cancelWordsId: Int?,
        cancelAction: (() -> Unit)?
    ) {
        // Int.MAX_VALUE in messageIdArgs means no format argument. With 3 the message is
        // getString(messageId, 3); with Int.MAX_VALUE it is plain getString(messageId).
        showCommonDialog(
            titleId?.let { getString(it) },
            if (messageIdArgs != Int.MAX_VALUE) getString(messageId, messageIdArgs) else getString(messageId),
            okWordsId?.let { getString(it) },
            okAction,
            cancelWordsId?.let { getString(it) },
            cancelAction
        )
    }

    /**
     * Dismisses any current dialog first, so the new one replaces it in loadingDialog.
     */
    private fun showLoadingDialog() {
        dismissLoading()
        loadingDialog = LoadingDialog()
        loadingDialog?.showDialog(childFragmentManager)
    }

    private var loadingDialog: LoadingDialog? = null

    /**
     * dismissAllowingStateLoss lets the dismissal go through even after the fragment state has
     * been saved. Clearing the field makes a second call do nothing.
     */
    private fun dismissLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    open fun showEmptyView() {
        //显示空布局
        emptyView?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        dismissLoading()
        super.onDestroyView()
    }

    override fun onDetach() {
        // Only inline views that still exist are hidden here, because the view getters return null
        // once the view is gone.
        hide()
        super.onDetach()
    }

    //endregion

    //region vm相关
    fun observeModel(model: BaseBindingViewModel) {
        // The fragment itself, not viewLifecycleOwner, is the lifecycle owner, so these observers
        // survive view recreation until the fragment is destroyed or unobserveModel runs.
        with(model) {
            state.observe(this@BaseBindingFragment, stateObserver)
            toastMessage.observe(this@BaseBindingFragment, toastObserver)
            finish.observe(this@BaseBindingFragment, finishObserver)
            message.observe(this@BaseBindingFragment, messageObserver)
            hide.observe(this@BaseBindingFragment, hideObserver)
            errMessage.observe(this@BaseBindingFragment, errorObserver)
        }
    }

    /**
     * Forwards every ErrData field to handleError, with tag passed as the extra argument.
     */
    private val errorObserver: Observer<BaseBindingViewModel.ErrData> = Observer {
        it.run {
            handleError(
                errType,
                message,
                subMessage,
                traceId,
                finalAction,
                tag,
                e
            )
        }
    }

    private val hideObserver: Observer<Unit> = Observer {
        hide()
    }


    /**
     * A non-null msg wins over msgId. When both are null an empty string is still toasted, so the
     * keyboard is hidden either way.
     */
    private val messageObserver: Observer<BaseBindingViewModel.MessageData> = Observer {
        it.run {
            var isSet = false
            if (msg != null) {
                isSet = true
                toast(msg, showLong)
            } else {
                if (msgId != null) {
                    isSet = true
                    toast(msgId, showLong)
                }
            }
            if (!isSet) toast("", showLong)
        }
    }

    /**
     * A finish event runs onBackPressed and then pops the navigation stack through navigateUp.
     */
    private val finishObserver: Observer<Unit> = Observer {
        navigateUp()
    }

    /**
     * Here msgId takes priority over msg, and nothing is shown when both are null.
     */
    private val toastObserver: Observer<BaseBindingViewModel.ToastData> = Observer {
        it.run {
            if (msgId != null) {
                toast(msgId, showLong)
            } else {
                msg?.let {
                    toast(it, showLong)
                }
            }
        }
    }

    /**
     * isTip picks a TipDialog or a CommonDialog, and byId picks the resource-id or String variant
     * of each.
     */
    private val stateObserver: Observer<BaseBindingViewModel.DialogData> = Observer {
        it.run {
            if (isTip) {
                if (byId) {
                    showTipDialogById(messageId, tipTitleId, titleId, tipAction)
                } else {
                    showTipDialog(message, tipTitle, title, tipAction)
                }
            } else {
                if (byId) {
                    showCommonDialogById(
                        titleId,
                        messageId,
                        messageIdArgs,
                        okWordsId,
                        okAction,
                        cancelWordsId,
                        cancelAction
                    )
                } else {
                    showCommonDialog(
                        title,
                        message,
                        okWords,
                        okAction,
                        cancelWords,
                        cancelAction
                    )
                }
            }
        }
    }


    /**
     * The base method records the model so onDestroy can later pass it to removeViewModel. Only
     * BaseBindingViewModel instances get their LiveData observed.
     */
    override fun addViewModel(viewModel: BaseViewModel) {
        super.addViewModel(viewModel)
        //添加observer
        lifecycle.addObserver(viewModel)

        //判断不同类型的ViewModel
        if (viewModel is BaseBindingViewModel) {
            observeModel(viewModel)
        }
    }

    /**
     * Leaves the model in the list, so onDestroy can iterate that list while calling this.
     */
    override fun removeViewModel(viewModel: BaseViewModel) {
        lifecycle.removeObserver(viewModel)
        when (viewModel) {
            is BaseBindingViewModel -> unobserveModel(viewModel)
        }
    }

    /**
     * Removes the same observer instances that observeModel registered, which is why they are kept
     * as fields.
     */
    fun unobserveModel(model: BaseBindingViewModel) {
        with(model) {
            state.removeObserver(stateObserver)
            toastMessage.removeObserver(toastObserver)
            finish.removeObserver(finishObserver)
            message.removeObserver(messageObserver)
            hide.removeObserver(hideObserver)
            errMessage.removeObserver(errorObserver)
        }
    }

    //endregion


    /**
     * 子类复写是否隐藏键盘, 默认不隐藏
     * @return true 隐藏, false 不隐藏
     */
    open fun shouldHideKeyboard(): Boolean = false
}
