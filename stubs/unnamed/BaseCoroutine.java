/*
 * Stand-in for the Kotlin compiler's suspend-lambda base: a real kotlin.coroutines.Continuation
 * that runs invokeSuspend on each resume and hands the outcome to the completion it was built with.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public abstract class BaseCoroutine extends CoroutineBase {
    public BaseCoroutine(int arity, Continuation<?> completion) {
        super(arity, completion);
    }

    public Continuation<?> create(Continuation<?> completion, Object receiver) {
        throw new UnsupportedOperationException("create is not overridden");
    }

    /** Rethrows the exception of a failed resume value (kotlin.Result's failure or FailureResult). */
    public static void throwOnFailure(Object result) {
        if (result instanceof Result.Failure) throw sneaky(((Result.Failure) result).exception);
        if (result instanceof FailureResult) throw sneaky(((FailureResult) result).getException());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable e) throws T {
        throw (T) e;
    }
}
