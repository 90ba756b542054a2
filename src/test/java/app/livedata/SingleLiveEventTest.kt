package app.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    private fun resumedOwner() = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }

    @Test
    fun deliversEachValueOnceToOneObserverAndClearDeliversNull() {
        val event = SingleLiveEvent<String>()
        val received = mutableListOf<String?>()
        event.observe(resumedOwner()) { received += "first:$it" }
        event.observe(resumedOwner()) { received += "second:$it" }

        event.value = "a"
        event.observe(resumedOwner()) { received += "late:$it" }
        event.clear()

        assertEquals(listOf("first:a", "first:null"), received)
    }
}
