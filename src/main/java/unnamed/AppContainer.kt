/*
 * The objects the app shares: the settings store, the playlist repository, the update checker.
 */
package unnamed

import android.content.Context

class AppContainer(context: Context) {
    @JvmField val settings = SettingsRepository(context)
    @JvmField val repository = HolderWrapper(13)
    @JvmField val updateChecker = UpdateChecker(context)
    @JvmField var channels: List<Channel> = emptyList()
    @JvmField var playerSources: List<String> = emptyList()

    fun channelViewModel() = ChannelViewModel(repository, settings, Dispatcher())
}
