/*
 * A property delegate that holds a value until its lifecycle reaches ON_DESTROY, when the observer
 * registered in init clears it. Reading before any set, or after destroy, throws
 * IllegalStateException, and each set runs onSet after storing the value.
 */
package com.ralvanix.core.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.reflect.KProperty

open class AutoClearedValue<T, Owner>(
    private val lifecycle: Lifecycle,
    private val onSet: (() -> Unit)? = null
) {

    private var value: T? = null

    init {
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                value = null
            }
        })
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T
            = value ?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        onSet?.invoke()
    }

}
