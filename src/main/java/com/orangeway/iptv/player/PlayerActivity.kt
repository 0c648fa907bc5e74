/*
 * Plays one channel: it loads the channel's sources, starts the player on the first one and
 * switches to the next source when a start stalls or fails.
 */
package com.orangeway.iptv.player

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import com.orangeway.iptv.OrangeIPTVApp
import com.orangeway.iptv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import unnamed.MainDispatcher
import unnamed.PlaybackController
import unnamed.PlaybackWatchdog
import unnamed.PlayerEvent
import unnamed.PlayerTask
import unnamed.PlayerViewModel
import unnamed.SuspendTask

/**
 * Plays one channel from the URL and live flag in its intent. onCreate stamps startTime, builds
 * the PlaybackController and a three-row view of name, state and source, then launches work on one
 * main-dispatcher scope: SuspendTask body 1 on the view model, bodies 9 then 10 on the activity
 * and the controller, a PlaybackWatchdog, and a collector that turns each shown PlayerEvent into
 * the two labels. watch restarts the watchdog for each new start, and runTask posts a PlayerTask
 * to the UI thread. onDestroy releases the controller, then cancels the scope, which ends every
 * coroutine launched on it.
 */
class PlayerActivity : Activity() {
    lateinit var channelUrl: String
    var isLive = true
    /** When the current start began (elapsedRealtime), 0 once playing. */
    @JvmField var startTime = 0L
    /**
     * Read through the container on every access, so a later change to playerSources is seen on
     * the next read.
     */
    val sources: List<String> get() = (application as OrangeIPTVApp).container().playerSources
    @JvmField var shortTimeout = false
    val repositoryLazy: Lazy<Any> = lazy { (application as OrangeIPTVApp).container().settings }
    lateinit var controller: PlaybackController
    val viewModel = PlayerViewModel()
    /**
     * With a SupervisorJob, one failing child coroutine does not cancel its siblings.
     */
    private val scope = CoroutineScope(SupervisorJob() + MainDispatcher)
    private var watchJob: Job? = null
    private lateinit var stateView: TextView
    private lateinit var sourceView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelUrl = intent.getStringExtra("channelUrl").orEmpty()
        isLive = intent.getBooleanExtra("isLive", true)
        startTime = SystemClock.elapsedRealtime()
        controller = PlaybackController(this)
        // The title falls back to the URL itself when no channel in container.channels lists it.
        // MainActivity fills that list just before starting this activity.
        val name = (application as OrangeIPTVApp).container().channels.firstOrNull { channelUrl in it.urls }?.name ?: channelUrl
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        stateView = TextView(this).apply { text = getString(R.string.player_buffering) }
        sourceView = TextView(this)
        root.addView(TextView(this).apply { text = name; textSize = 20f })
        root.addView(stateView)
        root.addView(sourceView)
        setContentView(root)
        scope.launch { run(viewModel, 1) }
        // Body 10 starts only after body 9 has returned, because both run in sequence in one
        // coroutine.
        scope.launch { run(this@PlayerActivity, 9); run(controller, 10) }
        scope.launch { PlaybackWatchdog(this@PlayerActivity)(this) }
        scope.launch { viewModel.shown.collect { show(it as PlayerEvent?) } }
    }

    /**
     * If invokeSuspend returns COROUTINE_SUSPENDED, the caller suspends until the task resumes c.
     * Any other return value is the result straight away.
     */
    private suspend fun run(receiver: Any, body: Int) =
        suspendCoroutineUninterceptedOrReturn<Any?> { c -> SuspendTask(receiver, c, body).invokeSuspend(Unit) }

    private fun show(event: PlayerEvent?) {
        if (event == null) return
        // Every state other than READY and ERROR, including buffering and idle, shows the
        // buffering text.
        stateView.text = getString(when (event.state) {
            ExoPlayer.STATE_READY -> R.string.player_playing
            PlayerEvent.ERROR -> R.string.player_error
            else -> R.string.player_buffering
        })
        // event.source is zero-based, so source 0 of 3 is shown as 1 and 3 in the format string.
        sourceView.text = getString(R.string.player_source_fmt, event.source + 1, event.sources)
    }

    /** Times the current start; a stall past the timeout runs task 8. */
    fun watch() {
        // The previous watchdog is cancelled first, so only one timer runs per start and an older
        // one cannot fire for a start that has already been replaced.
        watchJob?.cancel()
        watchJob = scope.launch { PlaybackWatchdog(this@PlayerActivity).invokeFirst(this) }
    }

    fun runTask(kind: Int) = runOnUiThread(PlayerTask(kind, this))

    override fun onDestroy() {
        // The controller is released while the scope is still alive, and only then are its
        // coroutines cancelled.
        controller.release()
        scope.cancel()
        super.onDestroy()
    }
}
