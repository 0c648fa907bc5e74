/*
 * Runs the channel refresh as a hand-driven state machine. invoke builds a fresh instance through
 * create and calls invokeSuspend, which marks the UI as loading, reads the merge settings and
 * loads playlists through the repository. It then gathers groups, title and favorites before
 * handing everything to updateChannels. Before each suspending call, state is set and the live
 * locals are copied into fields; on resume the when block restores them, and a step counter jumps
 * to the matching stage. A failed load ends with errorMessage set in uiState.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RefreshSourcesContinuation(
    val viewModel: ChannelViewModel,
    continuation: Continuation<Any?>?
): BaseCoroutine(2, continuation), CoroutineFunction {

    /**
     * These fields hold locals across suspensions: invokeSuspend restarts from its top on each
     * resume, so any local needed later must be copied here first and read back in the matching
     * when branch.
     */
    var result: Any? = null
    var holder: ChannelViewModel? = null
    var index = 0

    var channels: List<Channel>? = null
    var groups: Map<String, String>? = null
    var title: String? = null

    /**
     * Kept as 0 or 1 and decoded with != 0 when restored.
     */
    var useLocalFlag: Int = 0
    var wasUsFlag: Boolean = false

    var state = 0
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<Any?>, p1) as RefreshSourcesContinuation).invokeSuspend(
                Unit)
    }

    override fun create(continuation: Continuation<*>?, receiver: Any?): Continuation<*> {
        return RefreshSourcesContinuation(viewModel, continuation as Continuation<Any?>?)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var model = viewModel
        val settings = model.settingsStore
        val uiState = model.uiState
        val suspended = COROUTINE_SUSPENDED
        var isUs = false
        var local = false
        var position = 0
        var loaded: Any? = null
        var channelList: List<Channel>? = null
        var groupMap: Map<String, String>? = null
        var titleText: String? = null
        var value: Any?
        var step: Int

        // Restore the locals saved before the suspension point being resumed.
        when (state) {
            0 -> {
                Results.throwOnFailure(result)
                // Clears errorMessage while setting isLoading, so a message from an earlier run is
                // not shown during this one.
                uiState.value = uiState.value.copy(isLoading = true, errorMessage = null)
                val mergeEnabledFlow = settings.mergeTxtEnabledFlow
                // state is advanced before the suspending call, so a resume lands in branch 1
                // rather than re-running this setup.
                state = 1
                value = FlowSupport.first(mergeEnabledFlow, this)
                if (value === suspended) {
                    return suspended
                }
                step = 1
            }
            1 -> {
                Results.throwOnFailure(result)
                value = result
                step = 1
            }
            2 -> {
                isUs = wasUsFlag
                Results.throwOnFailure(result)
                value = result
                step = 2
            }
            3 -> {
                local = useLocalFlag != 0
                isUs = wasUsFlag
                Results.throwOnFailure(result)
                // A result delivered by resume arrives wrapped, so the playlist outcome is
                // unwrapped from ResultBox here; a direct return at the call site is used as is.
                loaded = (result as ResultBox).value
                value = null
                step = 3
            }
            4 -> {
                position = index
                local = useLocalFlag != 0
                isUs = wasUsFlag
                channelList = channels
                model = holder!!
                loaded = this.result
                Results.throwOnFailure(result)
                value = result
                step = 4
            }
            5 -> {
                position = index
                local = useLocalFlag != 0
                isUs = wasUsFlag
                groupMap = groups
                channelList = channels
                model = holder!!
                loaded = this.result
                Results.throwOnFailure(result)
                value = result
                step = 5
            }
            6 -> {
                titleText = title
                groupMap = groups
                channelList = channels
                model = holder!!
                loaded = this.result
                Results.throwOnFailure(result)
                value = result
                step = 6
            }
            else -> {
                Logger.log("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        if (step == 1) {
            isUs = value as Boolean
            val mergeUrlFlow = settings.mergeTxtUrlFlow
            wasUsFlag = isUs
            state = 2
            value = FlowSupport.first(mergeUrlFlow, this)
            if (value === suspended) {
                return suspended
            }
            step = 2
        }

        if (step == 2) {
            // value here is the first emission of mergeTxtUrlFlow, which is used below as cn.
            val country = value as String
            val us = uiState.value.selectedStateKey
            val ct = uiState.value.region
            val cr = uiState.value.playlistUrl

            // For Region.USA, local is always false; otherwise it follows the merge-enabled flag
            // held in isUs.
            local = if (ct == Region.USA) false else isUs

            val repository = model.channelRepository
            // Non-USA countries load only uiState.playlistUrl. For USA with selectedUsState "CA"
            // found in RegionTables.usStates, the list holds the nationwide playlist and then one built
            // from "ca". An unknown code repeats the nationwide address, and a blank state gives
            // the nationwide address alone.
            val apib = if (ct != Region.USA) {
                listOf(cr)
            } else {
                if (!us.isBlank()) {
                    val ci = RegionTables.usStates.find { it.code == us }
                    val stateUrl = if (ci != null) {
                        "https://iptv-org.github.io/iptv/subdivisions/us-" + ci.code.lowercase() + ".m3u"
                    } else "https://iptv-org.github.io/iptv/countries/us.m3u"
                    val api = "https://iptv-org.github.io/iptv/countries/us.m3u"
                    listOf(api, stateUrl)
                } else listOf("https://iptv-org.github.io/iptv/countries/us.m3u")
            }
            val cn = if (ct == Region.USA) "" else country
            wasUsFlag = isUs
            useLocalFlag = if (local) 1 else 0
            state = 3
            // loadPlaylists either returns the outcome directly or suspends, in which case branch
            // 3 receives the outcome on resume.
            loaded = repository.loadPlaylists(apib, local, cn, this)
            if (loaded === suspended) {
                return suspended
            }
            step = 3
        }

        // Left early when loading the playlists failed.
        run loading@{
            if (step == 3) {
                // A ResultFailure skips the channel and preference stages and falls through to the
                // error handling after the run block.
                if (loaded is ResultFailure) return@loading
                channelList = loaded as List<Channel>
                // Channels are published on the model before the remaining settings are read, so
                // they stay set even if a later read throws.
                model.channels = channelList
                val countryFlow = settings.countryFlow
                this.result = loaded
                holder = model
                channels = channelList
                wasUsFlag = isUs
                useLocalFlag = if (local) 1 else 0
                position = 0
                index = 0
                state = 4
                value = FlowSupport.first(countryFlow, this)
                if (value === suspended) {
                    return suspended
                }
                step = 4
            }

            if (step == 4) {
                // The first value of countryFlow is treated as the group map passed into
                // ChannelPreferences.
                groupMap = value as Map<String, String>
                val regionFlow = model.settingsStore.regionDataFlow
                this.result = loaded
                holder = model
                channels = channelList
                groups = groupMap
                wasUsFlag = isUs
                useLocalFlag = if (local) 1 else 0
                index = position
                state = 5
                value = FlowSupport.first(regionFlow, this)
                if (value === suspended) {
                    return suspended
                }
                step = 5
            }

            if (step == 5) {
                titleText = value as String
                val favoritesFlow = model.settingsStore.favoriteChannelsFlow
                this.result = loaded
                holder = model
                channels = channelList
                groups = groupMap
                title = titleText
                wasUsFlag = isUs
                useLocalFlag = if (local) 1 else 0
                index = position
                state = 6
                value = FlowSupport.first(favoritesFlow, this)
                if (value === suspended) {
                    return suspended
                }
            }

            // Reached from step 5 directly or from branch 6 on resume; in both cases value holds
            // the favorites list.
            val favorites = value as List<String>
            model.applyFilter(channelList!!, FilterSettings(
                groupMap!!,
                titleText!!,
                favorites))

            // Only the first channel with a non-blank guideUrl starts a GuideLoader, launched in
            // the model's viewModelScope. If no channel has one, no guide load happens.
            val withGuide = channelList!!.find { !it.guideUrl.isBlank() }
            if (withGuide != null) {
                CoroutineLauncher.launch(
                    CoroutineSupport.viewModelScope(model),
                    null,
                    GuideLoader(model, withGuide.guideUrl, channelList!!, null),
                    3)
            }
            // The featured channels' logos are fetched ahead into the image loader's cache.
            TaskContinuation(channelList, ValueState(PrefetchSettings(false)), settings.context, null).invoke(ImageLoaders.get(settings.context).scope, null)
        }

        // When loaded carries an exception, loading is turned off and its message, or the fallback
        // text if the message is null, becomes errorMessage. isLoading is cleared here only in
        // this case.
        val error = ResultBox.exceptionOf(loaded)
        if (error != null) {
            val current = uiState.value
            val message = error.message
            uiState.value = current.copy(
                isLoading = false,
                errorMessage = message ?: "\u52a0\u8f7d\u5931\u8d25")
        }
        return Unit
    }
}
