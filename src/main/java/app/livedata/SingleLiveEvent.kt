/*
 * Delivers each value set on this LiveData to at most one observer callback. setValue raises a
 * shared pending flag, and each wrapped observer clears it atomically before forwarding, so only
 * the first wrapper to see the flag forwards. Later re-deliveries of the same value, such as to a
 * newly active observer, are dropped.
 */
package app.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import java.util.concurrent.atomic.AtomicBoolean

// 单次liveData
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Logger.w("Multiple observers registered but only one will be notified of changes.")
        }

        // 包装观察者，每次设置的值只分发一次
        super.observe(owner, Observer<T> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Raised before the superclass dispatch, which runs the wrappers that check it.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * 分发一个 null 值
     */
    @MainThread
    open fun clear() {
        // Goes through setValue so the pending flag is set and the null is delivered.
        setValue(null)
    }
}
