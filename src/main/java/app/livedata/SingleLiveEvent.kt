package app.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import c.n.r
import d.e.b.g_2
import java.util.concurrent.atomic.AtomicBoolean

// 单次liveData
open class SingleLiveEvent<T> : r<T>() {

    /**
     * Set on every new value and cleared by the first wrapped observer that receives it, so each
     * value reaches at most one observer.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun a(owner: LifecycleOwner, observer: Observer<in T>) {
        if (b()) {
            g_2.d("Multiple observers registered but only one will be notified of changes.")
        }

        // 包装观察者，每次设置的值只分发一次
        super.a(owner, Observer<T> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    @MainThread
    override fun b(t: T?) {
        pending.set(true)
        super.b(t)
    }

    /**
     * 分发一个 null 值
     */
    @MainThread
    open fun clear() {
        // Goes through b so the pending flag is set and the null is delivered.
        b(null)
    }
}
