/*
 * Runs by awaiting the wrapped PendingTask and then throwing ThrowingException. Whatever escapes,
 * including that exception, is rethrown unchecked, so run never returns normally.
 */
package unnamed;

public final class ThrowingTask extends CallStackWalker
{
    public final PendingTask task;

    public ThrowingTask(final PendingTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            this.task.await();
            throw new ThrowingException();
        }
        catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
