/*
 * Stand-ins for the task, navigation, image-loader and settings names TaskContinuation
 * uses: coroutine scopes and launches hand on to kotlinx-coroutines, image downloads to
 * OkHttp, settings to the DataStore stand-in.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

interface TaskScope : kotlinx.coroutines.CoroutineScope

/** Navigation: the back stack, the entries in transition, and the navigator that owns them. */
open class NavEntry(@JvmField val route: String)
class NavStack { @JvmField val entries = ValueState(emptyList<NavEntry>()) }
class NavigatorState {
    @JvmField val stack = NavStack()
    @JvmField val transitionsInProgress = ValueState(emptySet<NavEntry>())
    fun markTransitionComplete(entry: NavEntry) {
        @Suppress("UNCHECKED_CAST")
        transitionsInProgress.value = (transitionsInProgress.value as Set<NavEntry>) - entry
    }
}
open class EntryNavigator {
    private val state = NavigatorState()
    fun navigatorState() = state
}
class ObservedList : ArrayList<Any?>()

/** What the logo prefetch reads from the settings. */
class PrefetchSettings(@JvmField val disabled: Boolean)

/** A small image loader: [execute] downloads a request's URL once and decodes it into the memory cache. */
class ImageLoaderImpl {
    @JvmField val scope = LoaderScope()
    @JvmField val memoryCache = ConcurrentHashMap<String, android.graphics.Bitmap>()
    fun execute(request: ImageLoadRequest): android.graphics.Bitmap? {
        val url = request.data?.toString() ?: return null
        memoryCache[url]?.let { return it }
        return runCatching {
            SubmitResultParser.HTTP_CLIENT.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return null
                val bytes = response.body.bytes()
                android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.also { memoryCache[url] = it }
            }
        }.getOrNull()
    }
}
class LoaderScope : TaskScope { override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO }
class ImageLoadRequest(@JvmField val context: Context, @JvmField val data: Any?)
class ImageRequestBuilder(private val context: Context) {
    @JvmField var data: Any? = null
    fun build() = ImageLoadRequest(context, data)
}
object ImageLoaders {
    private var loader: ImageLoaderImpl? = null
    @JvmStatic @Synchronized fun get(context: Context) = loader ?: ImageLoaderImpl().also { loader = it }
}
/** The loader's enqueue job for one request. */
class EnqueueBlock(val loader: ImageLoaderImpl, val request: ImageLoadRequest, continuation: Continuation<*>?, val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = loader.execute(request)
}

class TaskContext(@JvmField val context: CoroutineContext)
object ContextUtils {
    @JvmStatic fun combine(scope: kotlinx.coroutines.CoroutineScope, context: CoroutineContext) = TaskContext(scope.coroutineContext + context)
}
enum class StartMode { DEFAULT, LAZY }
abstract class TaskCoroutine(@JvmField val context: TaskContext) {
    fun start(mode: StartMode, receiver: Any?, block: Any) {
        kotlinx.coroutines.CoroutineScope(context.context).launch(
            start = if (mode == StartMode.LAZY) CoroutineStart.LAZY else CoroutineStart.DEFAULT) {
            @Suppress("UNCHECKED_CAST")
            (block as suspend (kotlinx.coroutines.CoroutineScope) -> Any?).invoke(this)
        }
    }
}
class StandaloneTask(context: TaskContext, active: Boolean) : TaskCoroutine(context)

/** Two jobs started for one target with its settings. */
class LaunchTarget
class LaunchSettings
class LaunchBlock(val target: LaunchTarget, val settings: LaunchSettings, continuation: Continuation<*>?, val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {}
}
object Launchers {
    @JvmStatic fun launch(scope: kotlinx.coroutines.CoroutineScope, context: CoroutineContext?, block: Any, mask: Int) =
        CoroutineLauncher.launch(scope, context, block, mask)
}

/** Settings written as one joined string. */
class MutableSettings(private val preferences: MutablePreferences) {
    fun set(key: Preferences.Key<String>, value: String) { preferences[key] = value }
}
object MapSettingsStore { @JvmField val ENTRIES_KEY = stringPreferencesKey("map_entries") }
