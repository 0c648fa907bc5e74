/*
 * The player's view model, its controller and the tasks PlaybackWatchdog posts.
 */
package unnamed

import android.os.SystemClock
import androidx.media3.exoplayer.ExoPlayer
import com.orangeway.iptv.player.PlayerActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/** What the player screen shows: a player state (ExoPlayer.STATE_*, or [ERROR]) on one source. */
data class PlayerEvent(@JvmField val state: Int, @JvmField val source: Int, @JvmField val sources: Int) {
    companion object { const val ERROR = -1 }
}

class PlayerViewModel {
    /** The controller's events; SuspendTask body 1 collects them. */
    @JvmField val events = EventStream()
    /** The last event body 1 collected. */
    @JvmField val shown = MutableStateFlow<Any?>(null)
}

class PlaybackController(val activity: PlayerActivity) {
    @JvmField var sourceIndex = 0
    @JvmField var player: ExoPlayer? = null
    private var decoderMode = "AUTO"

    /** Starts the first source with the decoder_mode setting. */
    fun start(continuation: Continuation<*>): Any? = callSuspend(continuation) {
        decoderMode = (activity.repositoryLazy.value as SettingsRepository).decoderModeFlow.first()
        play()
    }

    /** Moves to the next source; false when none is left. */
    fun next(): Boolean {
        if (sourceIndex + 1 >= activity.sources.size) return false
        sourceIndex++
        play()
        return true
    }

    fun release() { player?.release() }

    private fun play() {
        player?.release()
        activity.startTime = SystemClock.elapsedRealtime()
        activity.watch()
        player = ExoPlayer(decoderMode).apply {
            addListener(object : ExoPlayer.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == ExoPlayer.STATE_READY) activity.startTime = 0
                    report(playbackState)
                }

                override fun onPlayerError(error: Exception) {
                    report(PlayerEvent.ERROR)
                    activity.runTask(8)
                }
            })
            setMediaItem(activity.sources[sourceIndex])
            prepare()
            play()
        }
    }

    private fun report(state: Int) {
        activity.viewModel.events.flow.tryEmit(PlayerEvent(state, sourceIndex, activity.sources.size))
    }
}

/** Task 4: the minute tick; task 8: a stalled or failed start switches to the next source. */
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
