/*
 * Plays one channel: it loads the channel's sources, starts the player on the first one and
 * switches to the next source when a start stalls or fails.
 */
package com.orangeway.iptv.player

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import com.orangeway.iptv.OrangeIPTVApp
import unnamed.PlaybackController
import unnamed.PlayerTask

class PlayerActivity : Activity() {
    lateinit var channelUrl: String
    var isLive = true
    /** When the current start began (elapsedRealtime), 0 once playing. */
    @JvmField var startTime = 0L
    val sources: List<String> get() = (application as OrangeIPTVApp).container().playerSources
    @JvmField var shortTimeout = false
    val repositoryLazy: Lazy<Any> = lazy { (application as OrangeIPTVApp).container().settings }
    lateinit var controller: PlaybackController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelUrl = intent.getStringExtra("channelUrl").orEmpty()
        isLive = intent.getBooleanExtra("isLive", true)
        startTime = SystemClock.elapsedRealtime()
        controller = PlaybackController(this)
    }

    fun runTask(kind: Int) = runOnUiThread(PlayerTask(kind, this))
}
