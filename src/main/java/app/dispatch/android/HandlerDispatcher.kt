/*
 * Runs coroutines on an Android Handler's thread and serves as a main dispatcher that supports
 * delays. Normal dispatch posts each block to the handler. The immediate variant skips posting
 * when the caller is already on the handler's looper. A delay posts a runnable after the clamped
 * time, and cancelling the continuation removes that runnable.
 */
package app.dispatch.android

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi

// Upper bound for a delay passed to Handler.postDelayed.
private const val MAX_DELAY = Long.MAX_VALUE / 2

@OptIn(InternalCoroutinesApi::class)
internal class HandlerDispatcher(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : DispatcherBase() {
    @Volatile
    private var _immediate: HandlerDispatcher? = if (invokeImmediately) this else null

    /**
     * This is either the instance itself, when it is already immediate, or a new immediate twin
     * over the same handler, whose own _immediate points at itself.
     */
    override val immediate: HandlerDispatcher = _immediate ?: HandlerDispatcher(handler, name, true).also { _immediate = it }



    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    /**
     * This is false only for an immediate dispatcher called on the handler's looper, so the block
     * then runs in place.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return !invokeImmediately || Looper.myLooper() != handler.looper
    }

    /**
     * Equality rests only on the handler's identity, so a dispatcher and its immediate twin
     * compare equal.
     */
    override fun equals(other: Any?): Boolean = other is HandlerDispatcher && other.handler === handler
    override fun hashCode(): Int = System.identityHashCode(handler)

    override fun scheduleResumeAfterDelay(
        timeMillis: Long,
        continuation: CancellableContinuation<Unit>
    ) {
        val block = ResumeRunnable(continuation, this)
        // A delay of Long.MAX_VALUE is posted as Long.MAX_VALUE / 2.
        handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))
        continuation.invokeOnCancellation {
            handler.removeCallbacks(block)
        }

    }
    override fun toString(): String = toStringInternalImpl() ?: (name ?: handler.toString()).let { if (invokeImmediately) "$it.immediate" else it }

    private class ResumeRunnable(
        private val continuation: CancellableContinuation<Unit>,
        private val dispatcher: HandlerDispatcher
    ) : Runnable {
        override fun run() {
            // This runs on the handler's thread already, so the continuation resumes without
            // another dispatch.
            with(continuation) { dispatcher.resumeUndispatched(Unit) }
        }
    }
}
