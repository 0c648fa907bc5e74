/*
 * Stand-ins for the UI toolkit's runtime pieces that SuspendTask's bodies reach (frame clock,
 * animations, flow plumbing, pointer handlers), with the called members only. Flows and
 * channels are real kotlinx-coroutines ones.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

/** A holder of the latest value an event collector saw. */
class ValueHolder {
    @JvmField var value: Any? = null
}

/** A stream of events, read through [flow]. */
class EventStream {
    @JvmField val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 64)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun collect(flow: Flow<*>, collector: FlowCollector<*>, continuation: Continuation<*>): Any? =
            callSuspend(continuation) { (flow as Flow<Any?>).collect(collector as FlowCollector<Any?>) }
    }
}

object Scopes {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun coroutineScoped(block: Any, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { coroutineScope(block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) }
}

object JobStatus {
    @JvmStatic fun isActive(context: CoroutineContext) = context.isActive
}

/** A frame callback; [kind] as the callers pass it. It receives the frame time in nanoseconds. */
class FrameCallback(val kind: Int) : (Long) -> Any? {
    @JvmField var lastFrame = 0L
    override fun invoke(frameTimeNanos: Long): Any? {
        lastFrame = frameTimeNanos
        return Unit
    }
}

class FrameCallbackAdapter(val callback: (Long) -> Any?, val kind: Int) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long) = callback(frameTimeNanos)
}

/** A frame clock ticking every 16 ms. */
class FrameClock {
    fun withFrame(callback: (Long) -> Any?, continuation: Continuation<*>): Any? = callSuspend(continuation) {
        delay(16)
        callback(System.nanoTime())
    }
}

object FrameClocks {
    private val clock = FrameClock()
    @JvmStatic fun of(context: CoroutineContext) = clock
}

/** An animated float. */
class AnimatedValue(initial: Float) {
    @JvmField val state = MutableStateFlow(initial)
}

class SpringSpec(val dampingRatio: Int, val stiffness: Float)

object SharedUtils {
    @JvmStatic fun springOf(dampingRatio: Int, stiffness: Float) = SpringSpec(dampingRatio, stiffness)
    @JvmStatic fun firstOf(flowSource: Any, continuation: Continuation<*>): Any? =
        FlowSupport.first((flowSource as SettingsRepository).apiUrlFlow, continuation)
}

object Animations {
    /** Moves [value] to [target] in frame steps. */
    @JvmStatic fun animateTo(value: AnimatedValue, target: Float, spec: SpringSpec, settle: Boolean, listener: Any?,
                             continuation: Continuation<*>, mask: Int): Any? = callSuspend(continuation) {
        val start = value.state.value
        for (step in 1..10) {
            value.state.value = start + (target - start) * step / 10f
            delay(16)
        }
        Unit
    }
}

/** A pending piece of work that finish() completes. */
class PendingTask(private val action: Runnable) {
    fun finish() = action.run()
    fun await() = finish()
}

/** Requests arrive on [requests]; [pendingFrame] is the work waiting for the next frame. */
class DownloadService {
    @JvmField var pendingFrame: Any? = null
    @JvmField val requests: RequestQueue? = RequestQueue()
}

class RequestQueue {
    val channel = Channel<Any?>(Channel.UNLIMITED)
    fun receive(continuation: Continuation<*>): Any? = callSuspend(continuation) { channel.receive() }
}

class EventChannel {
    @JvmField val channel = Channel<Any?>(Channel.UNLIMITED)
}

class AppState(@JvmField val channel: Any?)

class ApplicationScope(@JvmField val state: MutableStateFlow<Any?> = MutableStateFlow(null))

/** A suspend block over [target]; kind as the callers pass it. It reads the target's current value. */
class SuspendBlock(val target: Any?, continuation: Continuation<*>?, val kind: Int) :
    BaseCoroutine(1, continuation), Function1<Any?, Any?>, CoroutineFunction {
    override fun invoke(p1: Any?): Any? = SuspendBlock(target, p1 as Continuation<*>, kind).invokeSuspend(Unit)
    override fun invoke(p1: Any?, p2: Any?): Any? = SuspendBlock(target, p2 as Continuation<*>, kind).invokeSuspend(Unit)
    override fun invokeSuspend(result: Any?): Any? {
        throwOnFailure(result)
        return when (target) {
            is ApplicationScope -> target.state.value
            is EventChannel -> target.channel.tryReceive().getOrNull()
            else -> target
        }
    }
}

/** Reads one value of a state holder. */
class StateReader(val kind: Int, val scope: ApplicationScope)

object StateFlows {
    @JvmStatic fun create(initial: Any?) = StateFlowImpl(initial)
    @JvmStatic fun observe(reader: StateReader): Flow<Any?> = reader.scope.state
}

/** A flow of the single value a suspend block gives. */
class BlockFlow(val block: SuspendBlock, val context: CoroutineContext?) : Flow<Any?> by flow({
    emit(callSuspendBlock(block))
})

private suspend fun callSuspendBlock(block: SuspendBlock): Any? =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { c -> block.invoke(c) }

enum class OverflowStrategy { SUSPEND, DROP_OLDEST, DROP_LATEST }

object EmptyContext {
    @JvmField val instance: CoroutineContext = kotlin.coroutines.EmptyCoroutineContext
    @JvmField val INSTANCE: CoroutineContext = kotlin.coroutines.EmptyCoroutineContext
}

/** Two flows merged. */
class MergedFlow(val first: Flow<Any?>, val second: Flow<Any?>, val context: CoroutineContext, val capacity: Int,
                 val overflow: OverflowStrategy) {
    fun collect(collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { merge(first, second).collect(collector) }
}

/** Writes each value into the application scope's state. */
class ScopeCollector(val scope: ApplicationScope) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) { scope.state.value = value }
}

/** A mutable state flow with a compare-and-set update. */
class StateFlowImpl(initial: Any?) {
    private val flow = MutableStateFlow(initial)
    val value: Any? get() = flow.value
    fun updateState(expected: Any?, replacement: Any?) = flow.compareAndSet(expected, replacement)
}

/** A pointer input node running its handler. */
class PointerHandlerNode(@JvmField val handler: androidx.compose.ui.input.pointer.PointerInputEventHandler)

/** Collects events into holders, then hands them to the view model; kind as the callers pass it. */
class HolderCollector(val first: ValueHolder, val second: ValueHolder, val third: ValueHolder, val model: Any?, val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        third.value = second.value
        second.value = first.value
        first.value = value
        if (model is PlayerViewModel) model.shown.value = value
    }
}

class SingleHolderCollector(val holder: ValueHolder, val owner: Any?, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) { holder.value = value }
}

class ContentController {
    @JvmField val events = EventStream()
}

/** The settings sheet's animation; also a linked value holder (kind, next, value) for ToStringBuilder. */
class SettingsViewModel(val kind: Int = 0, val omitNull: Boolean = false) {
    @JvmField val animatable: Any = AnimatedValue(1f)
    @JvmField var next: Any? = null
    @JvmField var value: Any? = null
}

/** A line-by-line action; invoke runs it. */
class LineAction(private val action: suspend () -> Unit) {
    fun invoke(continuation: Continuation<*>): Any? = callSuspend(continuation) { action(); Unit }
}

/** Loads a playlist URL through PlaylistLoader2 into [result]. */
class PlaylistLoader(val url: String, val repository: HolderWrapper) {
    @JvmField var result: Any? = null
}

class ScopedBlock(val loader: PlaylistLoader, continuation: Continuation<*>?, val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? {
        loader.result = loader.repository.resolveSource(listOf(loader.url), false, "")
        return loader.result
    }
}

object ChannelRepositoryKt {
    /** Checks that the repository's server answers, giving its playlist. */
    @JvmStatic fun load(repository: HolderWrapper, url: String?, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { url?.let { repository.parsePlaylist(it) } }
}
