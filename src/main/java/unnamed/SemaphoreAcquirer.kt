/*
 * Limits how much work runs at once through a permit pool and runs each item on the background
 * dispatcher.
 */
package unnamed

import kotlinx.coroutines.withContext

/**
 * Takes a permit, runs the work item on the background dispatcher and gives the permit back.
 */
internal class SemaphoreAcquirer(
    val token: Token,
    val launcher: Launcher,
    val permits: PermitPool
) {
    suspend operator fun invoke(): WorkResult {
        // Acquiring happens before the try, so a failed acquire releases nothing. The finally
        // returns the permit even on failure or cancellation.
        permits.acquire()
        try {
            return withContext(AppDispatchers.background, WorkRunner(WorkItem(5, this), null, 5)) as WorkResult
        } finally {
            permits.release()
        }
    }
}
