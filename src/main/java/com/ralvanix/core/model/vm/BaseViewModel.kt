package com.ralvanix.core.model.vm

import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import app.ui.ResponseObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A view model that BaseFragment also adds to its lifecycle; it keeps its requests until release().
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    fun <T : Any> request(source: Observable<T>, observer: ResponseObserver<T>) {
        compositeDisposable.add(
            source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer)
        )
    }

    /**
     * Cancels the requests still running.
     */
    @CallSuper
    open fun release() {
        compositeDisposable.clear()
    }

    override fun onCleared() {
        release()
        super.onCleared()
    }
}
