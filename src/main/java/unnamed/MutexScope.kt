/*
 * Serializes suspending work with a coroutine Mutex and also owns a counter holder and a coroutine
 * scope. runLocked waits for the lock, while tryRunLocked does not wait.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicInteger

/**
 * Owns a mutex, a holder with an AtomicInteger counter and a coroutine scope.
 */
internal class MutexScope(name: String?) {

    val mutex = Mutex()
    val counterHolder = HolderWrapper(9)
    val scope = ScopeWrapper(1, JobWrapper(2, null, 2))

    /** Current value of the counter kept in [counterHolder]. */
    fun getCount(): Int? = (counterHolder.value as AtomicInteger).get()

    /**
     * Runs [block] exclusively under the mutex.
     */
    suspend fun <T> runLocked(block: suspend () -> T): T {
        // A null owner means no owner check is made when unlocking.
        mutex.lock(null)
        // The finally releases the lock even when the block throws or is cancelled.
        return try {
            block()
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Tries to take the mutex without waiting and runs [block] with whether it was taken.
     * The mutex is released afterwards only if it was taken.
     */
    suspend fun <T> tryRunLocked(block: suspend (Boolean) -> T): T {
        if (!mutex.tryLock()) {
            // Here the block runs without the lock, so it must act on the false flag.
            return block(false)
        }
        return try {
            block(true)
        } finally {
            mutex.unlock(null)
        }
    }
}
