/*
 * Routes the Rx events of a request into two hooks. onNext sends plain values and successful
 * IBaseResponse replies to onSuccess, and turns failed replies into onError with the reply's
 * exception. onError marks HTTP, timeout and connect failures as network errors for handleError,
 * and both terminal paths dispose the observer.
 */
package app.ui

import app.model.response.IBaseResponse
import io.reactivex.observers.DisposableObserver
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 * 返回结果统一处理
 */
abstract class ResponseObserver<T : Any> : DisposableObserver<T>() {

    override fun onComplete() {
        dispose()
    }

    override fun onError(e: Throwable) {
        // A failed reply's exception, such as BaseResponse's RuntimeException, is none of these
        // types, so it is reported with isNetworkError false.
        val isNetworkError = e is HttpException || e is TimeoutException
                || e is SocketTimeoutException || e is ConnectException
        handleError(e, isNetworkError)
        dispose()
    }

    override fun onNext(t: T) {
        when (t) {
            is IBaseResponse -> {
                if (t.isSuccess()) {
                    onSuccess(t)
                } else {
                    // Failed responses go through onError, so handleError and dispose() run for
                    // them too.
                    onError(t.getException())
                }
            }
            else -> {
                onSuccess(t)
            }
        }
    }

    /**
     *  请求接口请求成功时调用
     */
    abstract fun onSuccess(t: T)

    /**
     * 　请求接口出错时调用
     */
    abstract fun handleError(e: Throwable, isNetworkError: Boolean)
}
