/*
 * The player's view model, its controller and the tasks PlaybackWatchdog posts.
 */
package unnamed

import com.orangeway.iptv.player.PlayerActivity

class PlayerViewModel {
    @JvmField val events = EventStream()
}

class PlaybackController(val activity: PlayerActivity) {
    @JvmField var sourceIndex = 0

    /** Starts the current source. */
    fun start(continuation: Continuation<*>): Any? {
        activity.startTime = android.os.SystemClock.elapsedRealtime()
        return Unit
    }

    /** Moves to the next source; false when none is left. */
    fun next(): Boolean {
        if (sourceIndex + 1 >= activity.sources.size) return false
        sourceIndex++
        activity.startTime = android.os.SystemClock.elapsedRealtime()
        return true
    }
}

/** Task 4: the minute tick; task 8: a stalled start switches to the next source. */
class PlayerTask(val kind: Int, val activity: PlayerActivity) : Runnable {
    override fun run() {
        if (kind == 8) activity.controller.next()
    }
}

/**
 * The player's load, as SuspendTask body 9 calls it on the settings repository: the sources of
 * the channel that [url] belongs to, taken from the last loaded channel list, become the
 * player's sources.
 */
fun SettingsRepository.load(url: String, isLive: Boolean, continuation: Continuation<*>): Any? {
    val container = (context.applicationContext as com.orangeway.iptv.OrangeIPTVApp).container()
    container.playerSources = container.channels.firstOrNull { url in it.urls }?.urls ?: listOf(url)
    return Unit
}
