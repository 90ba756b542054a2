/*
 * Declares one callback per lifecycle event for an annotation-driven observer. Once registered
 * with a Lifecycle, each method runs when its annotated event is dispatched.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * app生命周期
 */
interface AppLifecycleObserver : LifecycleObserver {

    /**
     * Runs on every lifecycle event, in addition to the method for that specific event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart()
}
