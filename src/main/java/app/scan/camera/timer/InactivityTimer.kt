/*
 * Schedules finish() on one daemon scheduler thread. onActivity cancels the pending task and
 * schedules a new one, and shutdown cancels it and stops the scheduler.
 */
package app.scan.camera.timer

import android.app.Activity
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Finishes the activity after five minutes without a scan; each scan starts the wait again. */
class InactivityTimer(private val activity: Activity) {
    /**
     * A daemon thread, so a pending timer does not keep the process alive.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }
    private var future: ScheduledFuture<*>? = null

    init {
        onActivity()
    }

    fun onActivity() {
        cancel()
        // After shutdown, schedule would throw, so onActivity then does nothing.
        if (!executor.isShutdown) {
            // finish() is posted to the UI thread, where activity calls belong.
            future = executor.schedule({ activity.runOnUiThread { activity.finish() } }, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS)
        }
    }

    private fun cancel() {
        future?.cancel(true)
        future = null
    }

    fun shutdown() {
        cancel()
        executor.shutdown()
    }

    private companion object {
        const val INACTIVITY_DELAY_SECONDS = 5 * 60L
    }
}
