/*
 * The objects the app shares: the settings store, the playlist repository, the update checker.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.launch

class AppContainer(context: Context) {
    @JvmField val settings = SettingsRepository(context)
    @JvmField val repository = HolderWrapper(13)
    @JvmField val updateChecker = UpdateChecker(context)
    @JvmField var channels: List<Channel> = emptyList()
    @JvmField var playerSources: List<String> = emptyList()

    fun channelViewModel() = ChannelViewModel(repository, settings, Dispatcher())
}

object Observers {
    /** Runs [action] on the main thread for the current value of [flow] and each change. */
    @JvmStatic fun observe(flow: kotlinx.coroutines.flow.Flow<*>, action: Runnable) =
        kotlinx.coroutines.CoroutineScope(MainDispatcher).launch { flow.collect { action.run() } }
}
