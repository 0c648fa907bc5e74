/*
 * The objects the app shares: the settings store, the playlist repository, the update checker.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AppContainer(context: Context) {
    @JvmField val settings = SettingsRepository(context)
    @JvmField val repository = HolderWrapper(13)
    @JvmField val updateChecker = UpdateChecker(context)
    @JvmField var channels: List<Channel> = emptyList()
    @JvmField var playerSources: List<String> = emptyList()

    fun channelViewModel() = ChannelViewModel(repository, settings, Dispatcher())

    /** Whether theme_mode asks for the dark set: DARK, or AUTO while the system is in night mode. */
    fun darkTheme(context: Context): Boolean = when (runBlocking { settings.themeModeFlow.first() }) {
        "DARK" -> true
        "LIGHT" -> false
        else -> context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}

object Observers {
    /** Runs [action] on the main thread for the current value of [flow] and each change. */
    @JvmStatic fun observe(flow: kotlinx.coroutines.flow.Flow<*>, action: Runnable) =
        kotlinx.coroutines.CoroutineScope(MainDispatcher).launch { flow.collect { action.run() } }
}
