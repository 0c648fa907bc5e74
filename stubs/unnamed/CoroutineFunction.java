/* Stand-in: the two-argument suspend function shape (receiver, continuation) of Kotlin's Function2. */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface CoroutineFunction extends Function2<Object, Object, Object> {
}
