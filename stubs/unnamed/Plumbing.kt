/*
 * Stand-ins for the Kotlin and kotlinx-coroutines helper names the first commit's files use
 * (compiler-generated helper classes under short names). Each hands on to the real kotlin-stdlib
 * or kotlinx-coroutines call.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

typealias Continuation<T> = kotlin.coroutines.Continuation<T>
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias Results = CoroutineSupport
typealias CoreHelpers = CoroutineSupport

/** Resume-value checks and scopes shared by the coroutine bodies. */
object CoroutineSupport {
    @JvmStatic fun throwOnFailure(result: Any?) = BaseCoroutine.throwOnFailure(result)
    @JvmStatic fun viewModelScope(model: BaseViewModel): kotlinx.coroutines.CoroutineScope = model.scope

    /** Places a popup of [size] at [position], moved back inside [window] when it would overflow. */
    @JvmStatic fun alignPosition(ltr: Boolean, position: Int, size: Int, window: Int): Int {
        val start = if (ltr) position else position - size
        return start.coerceAtMost(window - size).coerceAtLeast(0)
    }
}

/** Zip extra-field reading: little-endian values from [source]. */
class LittleEndianSource(@JvmField val source: okio.BufferedSource) {
    fun readByte() = source.readByte()
    fun readIntLe() = source.readIntLe()
    fun readLongLe() = source.readLongLe()
}

object ZipErrors {
    /** A malformed zip: fails with [message]. */
    @JvmStatic fun fail(message: String): Nothing = throw java.io.IOException(message)
}

object h81 {
    /** The library composable for an [ou0] target; it draws nothing here. */
    @JvmStatic fun a(enabled: Boolean, target: ou0, composer: Any?, changed: Int) {}
}

/** Runs a suspend call from a hand-written state machine: returns COROUTINE_SUSPENDED or the value. */
@Suppress("UNCHECKED_CAST")
internal fun callSuspend(continuation: kotlin.coroutines.Continuation<*>, block: suspend () -> Any?): Any? =
    (block as Function1<kotlin.coroutines.Continuation<Any?>, Any?>).invoke(continuation as kotlin.coroutines.Continuation<Any?>)

object FlowSupport {
    @JvmStatic fun first(flow: Flow<*>, continuation: kotlin.coroutines.Continuation<*>): Any? =
        callSuspend(continuation) { flow.first() }
}

object Logger {
    @JvmStatic fun log(message: String) = android.util.Log.w("OrangeIPTV", message)
    @JvmStatic fun warn() = android.util.Log.w("OrangeIPTV", "unsupported widget type")
    @JvmStatic fun error(message: String) = android.util.Log.e("OrangeIPTV", message)
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

/** The Android main thread as a coroutine dispatcher. */
object MainDispatcher : CoroutineDispatcher() {
    private val handler = Handler(Looper.getMainLooper())
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}

object AppDispatchers {
    @JvmField val background: CoroutineContext = Dispatchers.Default
}

/**
 * The state-machine core of a hand-written coroutine: each resume runs invokeSuspend (a failure
 * arrives as a FailureResult) and a finished outcome is handed to the completion, up the chain.
 */
abstract class CoroutineBase(arity: Int, completion: kotlin.coroutines.Continuation<*>?) :
    kotlin.jvm.internal.Lambda<Any?>(arity), kotlin.coroutines.Continuation<Any?> {
    @Suppress("UNCHECKED_CAST")
    @JvmField val completion = completion as kotlin.coroutines.Continuation<Any?>?

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext get() = completion?.context ?: kotlin.coroutines.EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        var current = this
        var value: Any? = result.exceptionOrNull()?.let { FailureResult(it) } ?: result.getOrNull()
        while (true) {
            val outcome: Result<Any?> = try {
                val out = current.invokeSuspend(value)
                if (out === COROUTINE_SUSPENDED) return
                Result.success(out)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            val next = current.completion
            if (next is CoroutineBase) {
                current = next
                value = outcome.exceptionOrNull()?.let { FailureResult(it) } ?: outcome.getOrNull()
            } else {
                next?.resumeWith(outcome)
                return
            }
        }
    }
}
