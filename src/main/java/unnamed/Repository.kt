/*
 * The app's data side: the results its files pass around, the playlist loading blocks, the
 * settings store delegate, the view model base and the startup jobs of ChannelViewModel.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceFileStore
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.File
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A failed outcome that travels where a value would. */
class FailureResult(val exception: Throwable) : Serializable

typealias ResultFailure = FailureResult
typealias BoxedResult = ResultBox

/** A value or a FailureResult, boxed so that it crosses a context switch. */
class ResultBox(@JvmField val value: Any?) {
    companion object {
        @JvmStatic fun exceptionOf(value: Any?): Throwable? = (value as? FailureResult)?.exception
    }
}

val Serializable.isFailure: Boolean get() = this is FailureResult
val Serializable.isSuccess: Boolean get() = this !is FailureResult
fun Serializable.exceptionOrNull(): Throwable? = (this as? FailureResult)?.exception
@Suppress("UNCHECKED_CAST")
fun <T> Serializable.getOrThrow(): T = if (this is FailureResult) throw exception else this as T

typealias ChannelRepository = HolderWrapper

/**
 * loadPlaylists as RefreshSourcesContinuation calls it: resolveSource with an explicit
 * continuation; a direct return is the outcome, a resume delivers it boxed in a ResultBox.
 */
@Suppress("UNCHECKED_CAST")
fun HolderWrapper.loadPlaylists(sources: List<*>, includeUnmapped: Boolean, query: String, continuation: Continuation<*>): Any? {
    val caller = continuation as Continuation<Any?>
    val boxing = kotlin.coroutines.Continuation<Any?>(caller.context) { r -> caller.resumeWith(r.map { ResultBox(it) }) }
    return callSuspend(boxing) { resolveSource(sources, includeUnmapped, query) }
}

object IoDispatcher {
    @JvmField val INSTANCE: CoroutineContext = Dispatchers.IO
}

object CoroutineScopes {
    @JvmStatic suspend fun withContext(context: CoroutineContext, block: suspend kotlinx.coroutines.CoroutineScope.() -> Any?): Any? =
        kotlinx.coroutines.withContext(context, block)
}

/** Loads every playlist URL of [sources] through PlaylistUrlLoader and joins their channels. */
/** The value of a boxed Result (a cast alone leaves it boxed here), or its failure thrown. */
private fun open(boxed: Any): Any? {
    val inner = Result::class.java.getDeclaredMethod("unbox-impl").invoke(boxed)
    if (inner != null && inner.javaClass.name == "kotlin.Result\$Failure")
        throw inner.javaClass.getDeclaredField("exception").get(inner) as Throwable
    return inner
}

class LoadChannelsBlock(
    val sources: List<*>, val repository: HolderWrapper, val includeUnmapped: Boolean, val query: String,
    val continuation: Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? {
        val entries = ArrayList<Any?>()
        for (source in sources) {
            // invoke gives load's Result as Any: it is opened by hand (a cast leaves it boxed here).
            var value: Any? = PlaylistUrlLoader(source as String, repository, includeUnmapped, query).invoke()
            try {
                while (value != null && value.javaClass == Result::class.java) value = open(value)
            } catch (error: Exception) {
                if (sources.size == 1) return ResultBox(FailureResult(error))
                continue
            }
            entries.addAll(value as List<*>)
        }
        if (entries.isEmpty()) return ResultBox(FailureResult(Exception("播放列表为空")))
        return ResultBox(HolderWrapper.mergeChannelsByName(entries).map { Channel.of(it as ChannelEntry) })
    }
}

/** Loads one stream's playlist and gives the channel list it holds. */
class LoadStreamBlock(
    val streamId: String, val repository: HolderWrapper, val includeUnmapped: Boolean, val query: String,
    val continuation: Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? =
        LoadChannelsBlock(listOf(streamId), repository, includeUnmapped, query, null).invoke(scope)
}

object RegionTables {
    @JvmField val usStates: List<UsState> = listOf(
        UsState("CA", "加利福尼亚"), UsState("NY", "纽约"), UsState("TX", "得克萨斯"), UsState("FL", "佛罗里达"),
        UsState("IL", "伊利诺伊"), UsState("WA", "华盛顿"))
    @JvmField val provinces: List<Province> = listOf(
        Province("北京", listOf("北京")), Province("上海", listOf("上海")),
        Province("广东", listOf("广州", "深圳", "佛山", "东莞")), Province("浙江", listOf("杭州", "宁波", "温州")),
        Province("江苏", listOf("南京", "苏州", "无锡")), Province("四川", listOf("成都", "绵阳")))
}

/** Region filters kept as region_data; countryFlow's default when nothing is stored. */
val defaultCountries: Map<String, RegionFilter> = emptyMap()

private val stores = HashMap<String, PreferenceFileStore>()

/** The app's settings store, kept in the app's files dir. */
val Context.sourceDataStore: PreferenceFileStore
    get() {
        val file = File(filesDir, "datastore/settings.json")
        return synchronized(stores) { stores.getOrPut(file.path) { PreferenceFileStore(file) } }
    }

object PreferencesSupport {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun edit(store: PreferenceFileStore, block: Any, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { store.edit(block as suspend (MutablePreferences) -> Unit) }
}

class ApiRequest(@JvmField val url: String)

/** Writes the API URL setting. */
class SettingWriter(val url: String, continuation: Continuation<*>?, val kind: Int) : BaseCoroutine(2, continuation), CoroutineFunction {
    var preferences: MutablePreferences? = null
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val writer = SettingWriter(url, p2 as Continuation<*>, kind)
        writer.preferences = p1 as MutablePreferences
        return writer.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        throwOnFailure(result)
        preferences!![SettingsRepository.apiUrlKey] = url
        return Unit
    }
}

/** A view model's lifetime: its coroutine scope on the main thread. */
open class BaseViewModel {
    @JvmField val scope = kotlinx.coroutines.CoroutineScope(SupervisorJob() + MainDispatcher)
}

object ResultUtils {
    @JvmField val io: CoroutineContext = Dispatchers.IO
    @JvmStatic fun throwOnFailure(result: Any?) = BaseCoroutine.throwOnFailure(result)
    @JvmStatic fun scopeOf(model: BaseViewModel) = model.scope
}

object CoroutineLauncher {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun launch(scope: kotlinx.coroutines.CoroutineScope, context: CoroutineContext?, block: Any, mask: Int) =
        scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.DEFAULT, block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}

/**
 * ChannelViewModel's startup: kind 0 re-applies the filter whenever the region, hidden groups or
 * favourites change, and reloads on a new country or US state; kind 1 runs the first load from the api_url server.
 */
class ChannelStartupJob(val model: ChannelViewModel, continuation: Continuation<*>?, val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val settings = model.settingsStore
        if (kind == 1) {
            // The api_url setting, when set, is the playlist server the refresh reads.
            val apiUrl = settings.apiUrlFlow.first()
            if (apiUrl.isNotBlank()) model.uiState.value = model.uiState.value.copy(playlistUrl = apiUrl.trimEnd('/'))
            placeRegion(settings.selectedCountryFlow.first(), settings.selectedUsStateFlow.first())
            model.reload()
            return
        }
        combine(settings.countryFlow, settings.regionDataFlow, settings.favoriteChannelsFlow, settings.selectedCountryFlow, settings.selectedUsStateFlow) {
                regions, hidden, favorites, country, usState ->
            // A new country or US state changes the playlists the refresh reads.
            if (placeRegion(country, usState)) model.reload()
            FilterSettings(regions as Map<String, RegionFilter>, hidden, favorites)
        }.collect { filter ->
            model.favoriteChannels = filter.favorites
            if (model.channels.isNotEmpty()) model.applyFilter(model.channels, filter)
        }
    }

    /** Puts the stored country (CHINA when unset) and US state into the state; true when they changed. */
    private fun placeRegion(country: String, usState: String): Boolean {
        val ui = model.uiState.value
        val region = Region.entries.firstOrNull { it.name == country } ?: Region.CHINA
        if (region == ui.region && usState == ui.selectedStateKey) return false
        model.uiState.value = ui.copy(region = region, selectedStateKey = usState)
        return true
    }
}

/** Loads a channel's programme guide; the guide is fetched and logged. */
class GuideLoader(val model: ChannelViewModel, val url: String, val channels: List<Channel>, continuation: Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val guide = kotlinx.coroutines.withContext(Dispatchers.IO) { model.channelRepository.fetchUrl(url) }
        Logger.log("guide $url for ${channels.size} channels: ${if (guide.isFailure) "failed" else "loaded"}")
    }
}
