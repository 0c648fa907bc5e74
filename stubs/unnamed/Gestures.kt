/*
 * Stand-ins for the compiled-in UI toolkit helpers under their short names that PagePrefetcher,
 * TaskRunner and DispatchFunction use (pointer events, coroutine launch, number clamps), with the
 * called members only. Suspending calls hand on to kotlinx-coroutines.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.sqrt

/** A one-argument function under its compiled short name. */
interface qu0 : Function1<Any?, Any?>

/** A two-argument function under its compiled short name (method j). */
interface ev0 : av0 {
    fun j(p1: Any?, p2: Any?): Any?
}

/** A read-only state. */
interface sy2 {
    fun getValue(): Any?
}

/** A one-argument suspend lambda whose body is [p]. */
abstract class v13(arity: Int, continuation: Continuation<Any?>?) : BaseCoroutine(arity, continuation) {
    abstract fun p(a: Any?): Any?
    override fun invokeSuspend(result: Any?): Any? = p(result)
}

/** A two-argument suspend lambda: [l] creates a fresh copy for a receiver, [p] is the body. */
abstract class dj2(continuation: Continuation<Any?>?) : BaseCoroutine(2, continuation) {
    abstract fun l(continuation: Continuation<Any?>, s: Any?): Continuation<Any?>
    abstract fun p(result: Any?): Any?
    override fun invokeSuspend(result: Any?): Any? = p(result)
}

/** A coroutine scope holder. */
class h70(@JvmField val scope: kotlinx.coroutines.CoroutineScope)

/** Dispatch targets of DispatchFunction under their compiled names; nothing in the app builds one. */
interface av0
interface ou0 : av0 { fun a(): Any? }
class m53

object w50 {
    /** The library composable for an [ev0] target; it draws nothing here. */
    @JvmStatic fun h(enabled: Boolean, target: ev0, composer: Any?, changed: Int) {}

    /** launch of [block] in [scope]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun K(scope: h70, context: Any?, block: Any, mask: Int): Job =
        scope.scope.launch(start = CoroutineStart.DEFAULT, block = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}

object pc1 {
    /** The library composable for an [m53] target; it draws nothing here. */
    @JvmStatic fun l(target: m53, enabled: Boolean, composer: Any?, changed: Int) {}
    @JvmField val h_2: Any = Shapes.rounded(0f)
    /** Removes every element that [iterator] walks over. */
    @JvmStatic fun q(iterator: MutableIterator<*>) { while (iterator.hasNext()) { iterator.next(); iterator.remove() } }
}

object i81 {
    /** A graphics-layer modifier; the placeholder views keep their layer. */
    @JvmStatic fun F(modifier: dr1, block: qu0): dr1 = modifier
}

/** Packed offsets: x in the high 32 bits, y in the low 32 bits. */
object d12 {
    @JvmStatic fun d(a: Long, b: Long): Long {
        val x = Float.fromBits((a shr 32).toInt()) - Float.fromBits((b shr 32).toInt())
        val y = Float.fromBits(a.toInt()) - Float.fromBits(b.toInt())
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    @JvmStatic fun c(offset: Long): Float {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits(offset.toInt())
        return sqrt(x * x + y * y)
    }
}

/** One pointer: id [a], position [c], pressed [d]; a() consumes it, b() tells whether it was consumed. */
class v92(@JvmField val a: Any?, @JvmField val c: Long, @JvmField val d: Boolean) {
    private var consumed = false
    fun a() { consumed = true }
    fun b() = consumed
}

/** A pointer event: the pointers it carries. */
class o92(@JvmField val a: List<v92>)

/** The size of the pointer input area, packed in [D]. */
class PointerArea(@JvmField val D: Long)

class TouchSettings(private val touchSlop: Float) {
    fun f() = touchSlop
}

/** A pointer input scope: its area [k], its touch settings e() and the pointer events that reach it. */
class a23(@JvmField val k: PointerArea, private val settings: TouchSettings) {
    @JvmField val events = kotlinx.coroutines.channels.Channel<o92>(kotlinx.coroutines.channels.Channel.UNLIMITED)
    fun e() = settings
}

object uy {
    /** Writes a node's key hash; the views need none. */
    @JvmStatic fun D(hash: Int, composer: Any?, key: Int, setter: Any?) {}
    /** awaitPointerEvent: the next pointer event of [scope]. */
    @JvmStatic fun i(scope: a23, continuation: Continuation<Any?>): Any? = callSuspend(continuation) { scope.events.receive() }
}

object v23 {
    /** awaitFirstDown: the first pressed pointer of the next events of [scope]. */
    @JvmStatic fun b(scope: a23, continuation: Continuation<Any?>, mask: Int): Any? = callSuspend(continuation) {
        var down: v92? = null
        while (down == null) down = scope.events.receive().a.firstOrNull { it.d }
        down
    }
}

/** The fast-scroll settings PagePrefetcher reads. */
class Config(@JvmField val sizeFraction: Float, @JvmField val offsetFraction: Float, @JvmField val enabled: Boolean)

/** A list that can scroll: j() gives its layout info, whose n is the item count. */
interface mh1 {
    fun j(): ItemCount
    suspend fun scrollToItem(index: Int)
}

class ItemCount(@JvmField val n: Int)

/** Scrolls [pager] to [index]. */
class ScrollToIndex(val pager: mh1, val index: Int, continuation: Continuation<*>?, val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = pager.scrollToItem(index)
}

/** Work that runs in two steps; [completed] is set once both ran. */
abstract class StagedTask {
    @JvmField var completed = false
    abstract fun prepare(continuation: Continuation<Any?>): Any?
    abstract fun complete(continuation: Continuation<Any?>): Any?
}
