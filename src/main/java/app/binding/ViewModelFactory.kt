package app.binding

import androidx.fragment.app.Fragment

import c.n.b0
import c.n.z

import app.http.HttpManager
import app.http.ServiceFactory

import com.ralvanix.core.BaseApplication
import com.ralvanix.core.model.vm.BaseViewModel
import com.ralvanix.core.view.BaseFragment
import com.ralvanix.icbc.vm.GuideViewModel
import com.ralvanix.icbc.vm.MainViewModel
import com.ralvanix.icbc.vm.ScanViewModel
import com.ralvanix.icbc.vm.VerifyViewModel

/**
 * Builds view models from one shared HttpManager and Api; each BaseViewModel is also registered
 * with a BaseFragment host.
 */
class ViewModelFactory constructor(fragment: Fragment) : b0.d_2() {
    private val fragment: Fragment

    init {
        this.fragment = fragment
    }

    private val repository: HttpManager = HttpManager.getInstance(BaseApplication.getInstance())
    private val provider: ServiceFactory = ServiceFactory(repository.okHttpClient)
    private val api: Api
    override fun <T : z> a(modelClass: Class<T>): T {
        // Checked in order; a class matching none falls through to the superclass.
        val vm: z = if (modelClass.isAssignableFrom(GuideViewModel::class.java)) {
            GuideViewModel(api)
        } else if (modelClass.isAssignableFrom(ScanViewModel::class.java)) {
            ScanViewModel(api)
        } else if (modelClass.isAssignableFrom(VerifyViewModel::class.java)) {
            VerifyViewModel(repository)
        } else if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            MainViewModel(api, repository.okHttpClient)
        } else {
            super.a(modelClass)
        }
        if (fragment is BaseFragment && vm is BaseViewModel<*>?) {
            (fragment as BaseFragment?)?.addViewModel(vm as BaseViewModel<*>?)
        }
        return vm as T
    }

    /**
     * Runs after provider is set, because initializers and init blocks execute in source order.
     */
    init {
        api = provider.createDefaultService(Api::class.java)
    }
}
