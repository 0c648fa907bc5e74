/* Stand-in for Compose's pointer input handler type (Compose is not served): a suspend handler of a pointer scope. */
package androidx.compose.ui.input.pointer

fun interface PointerInputEventHandler {
    fun invoke(scope: Any, continuation: kotlin.coroutines.Continuation<*>): Any?
}
