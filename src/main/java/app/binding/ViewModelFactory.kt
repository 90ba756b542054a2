/*
 * Creates the app's view models for a fragment, giving each one the Retrofit Api, the shared
 * HttpManager or its OkHttp client. The HttpManager singleton supplies the client for a
 * ServiceFactory, which builds the Api once per factory. Each created BaseViewModel is registered
 * with a BaseFragment host.
 */
package app.binding

import androidx.fragment.app.Fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.http.HttpManager
import app.http.ServiceFactory

import com.ralvanix.core.BaseApplication
import com.ralvanix.core.model.vm.BaseViewModel
import com.ralvanix.core.view.BaseFragment
import com.ralvanix.icbc.vm.GuideViewModel
import com.ralvanix.icbc.vm.MainViewModel
import com.ralvanix.icbc.vm.ScanViewModel
import com.ralvanix.icbc.vm.VerifyViewModel

class ViewModelFactory constructor(fragment: Fragment) : ViewModelProvider.NewInstanceFactory() {
    private val fragment: Fragment

    init {
        this.fragment = fragment
    }

    private val httpManager: HttpManager = HttpManager.getInstance(BaseApplication.app)
    private val serviceFactory: ServiceFactory = ServiceFactory(httpManager.okHttpClient)
    private val api: Api
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The first listed class that modelClass is a supertype of wins. Unknown classes fall back
        // to NewInstanceFactory's reflective no-argument construction.
        val vm: ViewModel = if (modelClass.isAssignableFrom(GuideViewModel::class.java)) {
            GuideViewModel(api)
        } else if (modelClass.isAssignableFrom(ScanViewModel::class.java)) {
            ScanViewModel(api)
        } else if (modelClass.isAssignableFrom(VerifyViewModel::class.java)) {
            VerifyViewModel(httpManager)
        } else if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            MainViewModel(api, httpManager.okHttpClient)
        } else {
            super.create(modelClass)
        }
        // Registration happens only when the host and the model are both of the base types; other
        // pairs are returned without it.
        if (fragment is BaseFragment && vm is BaseViewModel) {
            fragment.addViewModel(vm)
        }
        return vm as T
    }

    /**
     * Runs after serviceFactory is set, because initializers and init blocks execute in source order.
     */
    init {
        api = serviceFactory.createDefaultService(Api::class.java)
    }
}

/**
 * Builds a new factory, and with it a new ServiceFactory, on every call.
 */
fun Fragment.getViewModelFactory(): ViewModelFactory{
    return ViewModelFactory(this)
}

@JvmName("getViewModelFactoryOf")
fun getViewModelFactory(fragment: Fragment): ViewModelFactory = fragment.getViewModelFactory()
