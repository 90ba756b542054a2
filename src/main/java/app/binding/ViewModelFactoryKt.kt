package app.binding

import androidx.fragment.app.Fragment

/**
 * Creates a new factory on each call, bound to this fragment.
 */
fun Fragment.getViewModelFactory(): ViewModelFactory{
    return ViewModelFactory(this)
}

@JvmName("getViewModelFactoryOf")
fun getViewModelFactory(fragment: Fragment): ViewModelFactory = fragment.getViewModelFactory()
