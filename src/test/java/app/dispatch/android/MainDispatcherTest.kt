/*
 * Checks how the Android main coroutine dispatcher schedules work under Robolectric's paused main
 * looper. Plain Main posts blocks that run only when the looper idles, and Main.immediate runs
 * them at once on the main thread. A delay posts a block that falls due after the given time, and
 * cancelling removes it. Each test drives the shadow looper by hand, so an assertion between idle
 * calls sees only what has already run.
 */
package app.dispatch.android

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainDispatcherTest {
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun mainRunsOnTheMainThreadOnceTheLooperIdles() {
        var thread: Thread? = null
        CoroutineScope(Dispatchers.Main).launch { thread = Thread.currentThread() }
        // launch only posted the block, so nothing has run yet.
        assertNull(thread)
        looper.idle()
        assertSame(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun immediateRunsAtOnceOnTheMainThread() {
        var ran = false
        // The test body already runs on the main thread, so immediate skips dispatch and the block
        // runs inside launch.
        CoroutineScope(Dispatchers.Main.immediate).launch { ran = true }
        assertTrue(ran)
    }

    @Test
    fun delayResumesAfterTheGivenTime() {
        var done = false
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            done = true
        }
        // 999 ms leaves the 1000 ms delay one millisecond short; the next 1 ms makes it due.
        looper.idleFor(Duration.ofMillis(999))
        assertFalse(done)
        looper.idleFor(Duration.ofMillis(1))
        assertTrue(done)
    }

    @Test
    fun cancellingADelayRemovesItsPostedBlock() {
        val job = CoroutineScope(Dispatchers.Main).launch { delay(1000) }
        looper.idle()
        // After the first idle the coroutine is suspended in delay, so a later task is scheduled.
        assertNotEquals(Duration.ZERO, looper.nextScheduledTaskTime)
        job.cancel()
        looper.idle()
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)
    }

    @Test
    fun mainAndImmediateAreEqual() {
        assertEquals(Dispatchers.Main, Dispatchers.Main.immediate)
        assertEquals(Dispatchers.Main.hashCode(), Dispatchers.Main.immediate.hashCode())
    }
}
