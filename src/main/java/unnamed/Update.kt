/*
 * The app's update check: UpdateFetcher asks the update server for the newest release, the
 * checker's state says what the update dialog shows, and UpdateInstaller keeps the badge flag.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.Request
import org.json.JSONObject
import java.io.File
import java.io.FileFilter

enum class UpdateChannel { GITHUB, MIRROR, PROXY }

/** One release: its version, notes, download URL and publication time. */
class UpdateInfo(@JvmField val version: String, @JvmField val notes: String, @JvmField val downloadUrl: String,
                 @JvmField val publishedAt: Long, @JvmField val type: UpdateChannel = UpdateChannel.GITHUB) {
    @JvmField val updateId: String = version
    @JvmField val changelog: String = notes
}

typealias Item = UpdateInfo

sealed class UpdateResult
class UpdateAvailable(@JvmField val item: UpdateInfo) : UpdateResult()
object UpToDate : UpdateResult()
object NotChecked : UpdateResult()

/** What the update dialog shows. */
sealed class UpdateCheckState
object CheckingForUpdateState : UpdateCheckState()
object CheckingState : UpdateCheckState()
class FailedState(@JvmField val message: String) : UpdateCheckState()
open class DownloadRequired(@JvmField val info: UpdateInfo, @JvmField val file: File?) : UpdateCheckState()
/** Available but not downloaded yet: the dialog offers the download. */
class DownloadFailed(info: UpdateInfo) : DownloadRequired(info, null)
object NoUpdateState : UpdateCheckState()
object UpToDateState : UpdateCheckState()
class DownloadingState(@JvmField val info: UpdateInfo, @JvmField val percent: Int) : UpdateCheckState()
class DownloadedState(@JvmField val info: UpdateInfo, @JvmField val file: File) : UpdateCheckState()

typealias UpdateState = UpdateCheckState

/** Reads the newest release from the update server. */
class UpdateFetcher(val context: Context) {
    fun fetch(): UpdateResult {
        // The metadata sits on the server the api_url setting names (the default playlist server
        // when unset); the download_source setting picks the download channel.
        val settings = SettingsRepository(context)
        val prefs = runBlocking { settings.context.sourceDataStore.data.first() }
        val server = (prefs[SettingsRepository.apiUrlKey] ?: "").ifBlank { DEFAULT_SERVER }.trimEnd('/')
        val channel = UpdateChannel.values().find { it.name == prefs[SettingsRepository.downloadSourceKey] } ?: UpdateChannel.GITHUB
        val body = HolderWrapper(13).fetchUrl("$server/update.json")
        if (body.isFailure) return UpToDate
        val json = JSONObject(body as String)
        val version = json.getString("version")
        if (!isNewer(version, BuildInfo.VERSION_NAME)) return NotChecked
        return UpdateAvailable(UpdateInfo(version, json.optString("notes"), json.getString("url"), json.optLong("published_at"), channel))
    }

    companion object {
        const val DEFAULT_SERVER = "http://server.example"

        @JvmStatic fun isNewer(candidate: String, current: String): Boolean {
            val a = candidate.trimStart('v').split('.').map { it.toIntOrNull() ?: 0 }
            val b = current.trimStart('v').split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(a.size, b.size)) {
                val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
                if (d != 0) return d > 0
            }
            return false
        }
    }
}

/** Runs the fetch off the main thread. */
class FetchTask(val fetcher: UpdateFetcher, continuation: Continuation<*>?, val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = fetcher.fetch()
}

object ContextSwitch {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun runIn(context: kotlin.coroutines.CoroutineContext, block: Any, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { kotlinx.coroutines.withContext(context, block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) }
}

/** Checks for updates and keeps the update dialog's state. */
class UpdateChecker(@JvmField val context: Context) {
    @JvmField var downloadedFile: File? = null
    @JvmField var pendingItem: UpdateInfo? = null
    @JvmField val state = MutableStateFlow<UpdateCheckState>(NoUpdateState)

    private val scope = kotlinx.coroutines.CoroutineScope(MainDispatcher)

    fun currentState(): UpdateCheckState = state.value
    fun setState(newState: UpdateCheckState) { state.value = newState }

    /** Asks the update server again; the dialog follows the state. */
    fun check() {
        setState(CheckingForUpdateState)
        scope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { c -> SuspendTask(this@UpdateChecker, c, 15).invokeSuspend(Unit) } }
    }

    /** Downloads [info]'s APK, reporting progress, and ends downloaded or failed. */
    fun download(info: UpdateInfo) {
        pendingItem = info
        setState(DownloadingState(info, 0))
        scope.launch {
            val listener = DownloadProgressListener { percent -> scope.launch { if (state.value is DownloadingState) setState(DownloadingState(info, percent)) } }
            val file = withContext(Dispatchers.IO) { TaskContinuation(info, ApkDownloader(context), listener, null, 5).invoke(null, null) } as File?
            if (file == null) return@launch setState(FailedState(""))
            markVerified(info.version)
            downloadedFile = file
            pendingItem = info
            setState(DownloadedState(info, file))
        }
    }

    companion object {
        /** A downloaded update counts once its version was seen to pass the size and zip checks. */
        private val verified = HashSet<String>()
        @JvmStatic fun isVerified(version: String) = synchronized(verified) { version in verified }
        @JvmStatic fun markVerified(version: String) = synchronized(verified) { verified.add(version) }
    }
}

object UpdateInstaller {
    @JvmField val updateAvailable = MutableStateFlow(false)

    @JvmStatic fun checkForUpdate(context: Context, continuation: Continuation<*>): Any? =
        SuspendTask(UpdateChecker(context), continuation, 15).invokeSuspend(Unit)
}

/** Keeps a downloaded update file only while it still looks like an APK (kind as the callers pass it). */
class FileResolver(val kind: Int, val checker: UpdateChecker) {
    fun invoke(file: File): Any? = file.takeIf { it.isFile && it.length() >= 1_000_000L && it.inputStream().use { s ->
        val h = ByteArray(2); s.read(h) == 2 && h[0] == 'P'.code.toByte() && h[1] == 'K'.code.toByte() } }
}

class ApkFileFilter : FileFilter {
    override fun accept(file: File) = file.name.startsWith("update_") && file.name.endsWith(".apk")
}

/** Newest file first. */
class FileComparator(val kind: Int) : Comparator<File> {
    override fun compare(a: File, b: File) = b.lastModified().compareTo(a.lastModified())
}

object StringTrim {
    @JvmStatic fun dropPrefix(s: String, prefix: String) = s.removePrefix(prefix)
    @JvmStatic fun dropSuffix(s: String, suffix: String) = s.removeSuffix(suffix)
}

object Strings {
    @JvmStatic fun concat(a: String, b: String, c: String) = a + b + c
    @JvmStatic fun isBlank(s: String) = s.isBlank()
}

object Timestamps {
    @JvmStatic fun from(time: Long?): Long = time ?: System.currentTimeMillis()
}

object BuildInfo {
    const val VERSION_NAME = "1.0.5"
}

fun interface DownloadProgressListener { fun onProgress(percent: Int) }

/** Streams a URL into a file, reporting the percentage done. */
class ApkDownloader(@JvmField val context: Context) {
    fun download(url: String, file: File, listener: DownloadProgressListener) {
        SubmitResultParser.HTTP_CLIENT.newCall(Request.Builder().url(url).build()).execute().use { response ->
            check(response.isSuccessful) { "HTTP ${response.code}" }
            val total = response.body.contentLength()
            file.parentFile?.mkdirs()
            response.body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        if (total > 0) listener.onProgress((done * 100 / total).toInt())
                    }
                }
            }
        }
    }
}
