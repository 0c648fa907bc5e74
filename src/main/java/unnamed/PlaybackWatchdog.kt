/*
 * Runs two polling loops against a PlayerActivity: a task every minute, and a one-shot timeout
 * check. Both hand their work to the UI thread and stop when the scope is no longer active.
 */
package unnamed

import android.os.SystemClock
import com.orangeway.iptv.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.milliseconds

/**
 * Periodic checks that run while the player's scope is active.
 */
class PlaybackWatchdog(private val activity: PlayerActivity) {

    // Runs player task 4 on the UI thread once a minute.
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // The delay comes first, so the first run is one minute after the start. The delay
            // throws on cancellation, which ends the loop.
            delay(60_000L.milliseconds)
            activity.runOnUiThread(PlayerTask(4, activity))
        }
    }

    // Checks every second whether more than one source is known and the start time lies
    // further back than the timeout (5 s or 6 s); then runs player task 8 once and stops.
    suspend fun invokeFirst(scope: CoroutineScope) {
        if (!scope.isActive) return
        delay(1000)
        while (scope.isActive) {
            // startTime has to be on the elapsedRealtime clock, and a value of 0 or less means
            // there is nothing to time.
            val lastDecodeAt = activity.startTime
            if (lastDecodeAt > 0 && activity.sources.size > 1) {
                val timeoutMs = if (activity.shortTimeout) 5000 else 6000
                // Example: with startTime 10000 and the long timeout, 16000 gives 6000, which is
                // not more than 6000, so the check waits; 16500 triggers task 8.
                if (SystemClock.elapsedRealtime() - lastDecodeAt > timeoutMs) {
                    activity.runOnUiThread(PlayerTask(8, activity))
                    return
                }
            }
            if (!scope.isActive) break
            delay(1000)
        }
    }
}
