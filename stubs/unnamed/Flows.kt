/*
 * Stand-ins for kotlinx-coroutines and UI toolkit internals that FlowMerger, SemaphoreAcquirer,
 * ChannelDispatcher, MutexScope and PlaylistUrlLoader name, built on the real kotlinx-coroutines.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Semaphore
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

object FlowSymbols {
    @JvmField val NO_VALUE = Any()
    @JvmField val NULL = Any()
}

/** Turns the latest values of every source into output for [collector]. */
fun interface CombineTransform {
    suspend fun transform(collector: FlowCollector<*>, latest: Array<Any?>)
}

/** Collects source [index] into [inbox]; the last worker to finish closes the inbox. */
class FlowMergeWorker(
    val sources: Array<out Flow<*>>, val index: Int, val pending: AtomicInteger,
    val inbox: Channel<IndexedValue<Any?>>, continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            sources[index].collect { inbox.send(IndexedValue(index, it)) }
        } finally {
            if (pending.decrementAndGet() == 0) inbox.close()
        }
    }
}

/** A mutable value; Java reads it through getValue(). */
open class ValueState(initial: Any? = null) {
    @Volatile var value: Any? = initial
}

/** Press interactions. */
class PressStart(@JvmField val position: Long)
class PressRelease(@JvmField val press: PressStart)
class PressCancel(@JvmField val press: PressStart)

/** Where interactions are sent and observed. */
class InteractionHub {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    suspend fun emit(event: Any) = events.emit(event)
}

/** The presses currently held. */
class InteractionState {
    val pressed = ArrayList<PressStart>()
}

/** Keeps [state] up to date with press events; kind 1 stops at the first event. */
class InteractionCollector(val state: InteractionState, val kind: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is PressStart -> state.pressed.add(value)
            is PressRelease -> state.pressed.remove(value.press)
            is PressCancel -> state.pressed.remove(value.press)
        }
    }
}

/** A job under its compiled name; kinds as the callers pass them. */
class JobWrapper(val kind: Int, parent: Job?, val flags: Int) {
    @JvmField val job: Job = SupervisorJob(parent)
}

/** A coroutine scope over [job]. */
class ScopeWrapper(val kind: Int, job: JobWrapper) : CoroutineScope {
    override val coroutineContext: CoroutineContext = job.job + MainDispatcher
}

class Token
class Launcher

/** A bounded number of permits. */
class PermitPool(permits: Int) {
    private val semaphore = Semaphore(permits)
    suspend fun acquire() = semaphore.acquire()
    fun release() = semaphore.release()
}

class WorkItem(val kind: Int, val owner: Any?)
class WorkResult(@JvmField val value: Any?)

/** Runs [item] on the context it is given. */
class WorkRunner(val item: WorkItem, continuation: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> WorkResult {
    override suspend fun invoke(scope: CoroutineScope) = WorkResult(item.owner)
}

/** Posts callbacks to the main thread. */
class Dispatcher {
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    fun post(action: Runnable) = handler.post(action)
}
