/*
 * Runs sixteen different coroutine bodies through one continuation class, choosing the body by
 * taskId and the resume point by label. A caller invokes it with a scope and a completion; invoke
 * asks create for a fresh instance with the same taskId and captured object, then starts that copy
 * at label 0 through invokeSuspend. Each body stores the next label before a call that can
 * suspend, so that when the call later resumes the continuation, invokeSuspend re-enters the right
 * branch with the call's result. Most bodies make one suspending call on a captured object and end
 * with Unit, while the last body turns an update fetch into a state set on an UpdateChecker.
 */
package unnamed

import android.content.Context

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import com.orangeway.iptv.OrangeIPTVApp
import com.orangeway.iptv.player.PlayerActivity

import java.io.File
import java.util.Arrays
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Every resume reads back captured and label, so a body must set label before any call that can
 * suspend, or the resume would re-enter the wrong branch.
 */
class SuspendTask : BaseCoroutine, CoroutineFunction {
    /**
     * Zero means the body has not started, and 1 or 2 name the suspension it last reached. Any
     * other value makes invokeSuspend log an illegal state and return null.
     */
    var label: Int = 0
    /**
     * Set only in a constructor. Create passes it on unchanged, so a copy runs the same body as
     * the instance it came from.
     */
    val taskId: Int
    /**
     * The receiver of the body, cast to a task-specific type on every entry, so a value of the
     * wrong type fails with a ClassCastException. For task 7 it holds the coroutine scope instead.
     */
    var captured: Any? = null
    /**
     * Arity 2 matches the two parameters of invoke, the scope and the completion.
     */
    constructor(result: Any?, completion: Continuation<*>?, taskId: Int) : super(2, completion) {
        this.taskId = taskId
        this@SuspendTask.captured = result
    }

    /**
     * Here only the task-7 branch of create uses this constructor. The scope is stored in captured
     * after construction.
     */
    constructor(arity: Int, completion: Continuation<*>?) : super(arity, completion) {
        this.taskId = 7
    }

    /**
     * Starts a fresh copy rather than this instance, so the same object can be invoked many times,
     * each run keeping its own label and captured value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<*>
        // task 4 never completes, so its caller always sees a suspension
        if (taskId == 4) {
            (create(completion, scope) as SuspendTask).invokeSuspend(Unit)
            // The copy runs until it first suspends, and its own return value is dropped.
            return COROUTINE_SUSPENDED
        }
        return (create(completion, scope) as SuspendTask).invokeSuspend(Unit)
    }

    /**
     * The value argument carries the scope from invoke. Only task 7 keeps it; every other task
     * copies captured and ignores the scope.
     */
    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        return when (taskId) {
            0 -> SuspendTask(captured as ApplicationScope, completion, 0)
            1 -> SuspendTask(captured as PlayerViewModel, completion, 1)
            2 -> SuspendTask(captured as ChannelRepository, completion, 2)
            3 -> SuspendTask(captured as SettingsViewModel, completion, 3)
            4 -> SuspendTask(captured as DownloadService, completion, 4)
            5 -> SuspendTask(captured as Context, completion, 5)
            6 -> SuspendTask(captured as OrangeIPTVApp, completion, 6)
            7 -> {
                val suspendTask: SuspendTask = SuspendTask(2, completion)
                suspendTask.captured = value
                suspendTask
            }
            8 -> SuspendTask(captured as AppState, completion, 8)
            9 -> SuspendTask(captured as PlayerActivity, completion, 9)
            10 -> SuspendTask(captured as PlaybackController, completion, 10)
            11 -> SuspendTask(captured as PointerHandlerNode, completion, 11)
            12 -> SuspendTask(captured as PlaylistLoader, completion, 12)
            13 -> SuspendTask(captured as LineAction, completion, 13)
            14 -> SuspendTask(captured as ContentController, completion, 14)
            else -> SuspendTask(captured as UpdateChecker, completion, 15)
        }
    }

    /**
     * Each branch first passes result to throwOnFailure, so a failure delivered on resume is
     * rethrown rather than read as a value.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended: Any? = COROUTINE_SUSPENDED
        when (taskId) {
            0 -> {
                val applicationScope: ApplicationScope = captured as ApplicationScope
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        // The merge combines a flow built from a SuspendBlock with a state flow
                        // observed through a StateReader. The merged stream is collected into a
                        // ScopeCollector bound to the same ApplicationScope, and the task ends
                        // only when that collection ends.
                        val source = StateFlows.observe(StateReader(4, applicationScope))
                        val block = SuspendBlock(applicationScope, null, 5)
                        val blockFlow = BlockFlow(block, null)
                        val merged = MergedFlow(blockFlow, source, EmptyContext.instance, -2, OverflowStrategy.SUSPEND)
                        val collector = ScopeCollector(applicationScope)
                        label = 1
                        if (merged.collect(collector, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    // Resumed after the collection finished, so nothing is left to do but return
                    // Unit.
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            1 -> {
                val playerViewModel: PlayerViewModel = captured as PlayerViewModel
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val first = ValueHolder()
                        val second = ValueHolder()
                        val third = ValueHolder()
                        val flow = playerViewModel.events.flow
                        // The three empty holders are passed to the collector together with the
                        // view model, so they outlive individual events.
                        val collector = HolderCollector(first, second, third, playerViewModel, 2)
                        label = 1
                        EventStream.collect(flow, collector, this)
                        // The return value of collect is not examined: the body reports suspension
                        // here and completes only when it is resumed at label 1.
                        return coroutineSuspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            2 -> {
                // A single load call. If it suspends, the body ends at label 1 with Unit once
                // resumed.
                val channelRepository: ChannelRepository = captured as ChannelRepository
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        label = 1
                        if (ChannelRepositoryKt.load(channelRepository, null, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            3 -> {
                val settingsViewModel: SettingsViewModel = captured as SettingsViewModel
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val animatable = settingsViewModel.animatable as AnimatedValue
                        val target = 0.0f
                        // Springs the animatable back to 0f. The task ends with Unit whether
                        // animateTo returns directly or resumes later at label 1.
                        val spec = SharedUtils.springOf(1, 0.5f)
                        label = 1
                        if (Animations.animateTo(animatable, target, spec, true, null, this, 8) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            4 -> {
                val downloadService: DownloadService = captured as DownloadService
                // resuming from state 1 goes straight back into the loop
                var receiveFirst = true
                // Label 2 means a frame wait has ended. The pending task is finished first, and
                // because receiveFirst stays true, the next request is received before the loop is
                // entered.
                when (label) {
                    0 -> Results.throwOnFailure(result)
                    1 -> {
                        Results.throwOnFailure(result)
                        receiveFirst = false
                    }
                    2 -> {
                        Results.throwOnFailure(result)
                        val pending = downloadService.pendingFrame
                        if (pending != null) {
                            (pending as PendingTask).finish()
                        }
                    }
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // From labels 0 and 2 the body waits for a request before checking pendingFrame.
                // If requests is null, it goes straight into the loop.
                if (receiveFirst) {
                    val requests = downloadService.requests
                    if (requests != null) {
                        label = 1
                        if (requests.receive(this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                }
                // Each pass waits one frame when pendingFrame is set, finishes that pending task,
                // and then waits for the next request. Whenever either call suspends, the loop
                // breaks and returns the suspension marker. The label set just before the call
                // tells the next resume which step came last.
                while (true) {
                    if (downloadService.pendingFrame != null) {
                        val callback = FrameCallback(26)
                        // Label 2 must be set before the wait, so that a resume finishes the
                        // pending task at the top of this branch.
                        label = 2
                        if (FrameClocks.of(context).withFrame(FrameCallbackAdapter(callback, 1), this) === coroutineSuspended) {
                            break
                        }
                        val pending = downloadService.pendingFrame
                        if (pending != null) {
                            (pending as PendingTask).finish()
                        }
                    }
                    val requests = downloadService.requests
                    if (requests != null) {
                        label = 1
                        if (requests.receive(this) === coroutineSuspended) {
                            break
                        }
                    }
                }
                return coroutineSuspended
            }
            5 -> {
                val context: Context = captured as Context
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        // The update check is given the application context derived from the
                        // captured context, not the captured context itself.
                        val applicationContext = context.applicationContext
                        label = 1
                        if (UpdateInstaller.checkForUpdate(applicationContext, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            6 -> {
                val app: OrangeIPTVApp = captured as OrangeIPTVApp
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val settings = app.container().settings
                        label = 1
                        // Whatever firstOf returns, a value or the suspension marker, is passed
                        // straight out. On resume, label 1 returns the delivered value, so this
                        // task ends with that value rather than Unit.
                        return SharedUtils.firstOf(settings, this)
                    }
                    1 -> {
                        Results.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            7 -> {
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        // Both the start and the resume take the scope from captured. The loop
                        // writes it back before each suspension, so the resume finds it there.
                        scope = captured as CoroutineScope
                    }
                    1 -> {
                        scope = captured as CoroutineScope
                        Results.throwOnFailure(result)
                    }
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Waits one frame per pass while the scope's job is active and returns Unit once
                // it is not. If the frame wait returns without suspending, the job is checked
                // again straight away.
                while (JobStatus.isActive(scope.coroutineContext)) {
                    val callback = FrameCallback(28)
                    captured = scope
                    label = 1
                    if (FrameClocks.of(context).withFrame(callback, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            8 -> {
                val appState: AppState = captured as AppState
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val channel = appState.channel as EventChannel
                        label = 1
                        // The value or suspension marker from coroutineScoped is returned as it
                        // stands. A later resume at label 1 hands the delivered result out as the
                        // task's value.
                        return Scopes.coroutineScoped(SuspendBlock(channel, null, 22), this)
                    }
                    1 -> {
                        Results.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            9 -> {
                val playerActivity: PlayerActivity = captured as PlayerActivity
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        // Reading value on the Lazy creates the repository the first time it is
                        // accessed.
                        val settingsRepository = playerActivity.repositoryLazy.value as SettingsRepository
                        val channelUrl: String = playerActivity.channelUrl
                        val isLive: Boolean = playerActivity.isLive
                        label = 1
                        // The channel URL and live flag are read from the activity before the load
                        // starts.
                        if (settingsRepository.load(channelUrl, isLive, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            10 -> {
                val playbackController: PlaybackController = captured as PlaybackController
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        label = 1
                        if (playbackController.start(this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            11 -> {
                val pointerHandlerNode: PointerHandlerNode = captured as PointerHandlerNode
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val handler: PointerInputEventHandler = pointerHandlerNode.handler
                        // Label 2 marks this resume point. Label 1 is also accepted and leads to
                        // the same Unit return.
                        label = 2
                        if (handler.invoke(pointerHandlerNode, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1, 2 -> Results.throwOnFailure(result)
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            12 -> {
                val playlistLoader: PlaylistLoader = captured as PlaylistLoader
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        label = 1
                        // The ScopedBlock built around the loader is run through coroutineScoped,
                        // and the task ends with Unit afterwards.
                        if (Scopes.coroutineScoped(ScopedBlock(playlistLoader, null, 2), this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            13 -> {
                val lineAction: LineAction = captured as LineAction
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        label = 1
                        // The line action is invoked with this continuation, so a suspension
                        // inside it resumes here at label 1.
                        if (lineAction.invoke(this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            14 -> {
                val contentController: ContentController = captured as ContentController
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val holder = ValueHolder()
                        val flow = contentController.events.flow
                        // One empty holder is shared with the collector and the controller.
                        val collector = SingleHolderCollector(holder, contentController, 8)
                        label = 1
                        EventStream.collect(flow, collector, this)
                        // As in task 1, collect's return value is not checked. Completion happens
                        // through a resume at label 1.
                        return coroutineSuspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                // Reached by taskId 15 and by any taskId that create does not name.
                val updateChecker: UpdateChecker = captured as UpdateChecker
                val outcome: Any?
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val fetcher = UpdateFetcher(updateChecker.context)
                        label = 1
                        // The fetch runs in the io context through a FetchTask. If it suspends,
                        // the UpdateResult later arrives as result at label 1.
                        outcome = ContextSwitch.runIn(ResultUtils.io, FetchTask(fetcher, null, 7), this)
                        if (outcome === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> {
                        Results.throwOnFailure(result)
                        outcome = result
                    }
                    else -> {
                        Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Only three results are handled: UpdateAvailable, NotChecked and UpToDate.
                // Anything else ends in noBranchMatched, returning null without calling setState.
                val updateResult: UpdateResult = outcome as UpdateResult
                val available = updateResult is UpdateAvailable
                // The flag is true only for UpdateAvailable. It is written before the state is
                // chosen, so it changes even on the path that returns null.
                UpdateInstaller.updateAvailable.value = available
                val state: UpdateState
                if (updateResult is UpdateAvailable) {
                    val item: Item = updateResult.item
                    val version: String = item.version
                    var file: File? = null
                    // getExternalFilesDir can return null when shared storage is unavailable. The
                    // file then stays null and the state becomes DownloadFailed.
                    val filesDir = updateChecker.context.getExternalFilesDir(null)
                    if (filesDir != null) {
                        // For version 2.1, this names update_2.1.apk inside the external files
                        // directory.
                        file = File(filesDir, Strings.concat("update_", version, ".apk"))
                    }
                    // A file is reused only if it exists and its version passes isVerified. The
                    // file and item are remembered so that a later NotChecked result can find them
                    // again.
                    state = if (file != null && file.exists() && UpdateChecker.isVerified(version)) {
                        updateChecker.downloadedFile = file
                        updateChecker.pendingItem = item
                        DownloadRequired(item, file)
                    } else {
                        DownloadFailed(item)
                    }
                } else if (updateResult == NotChecked) {
                    val resolver = FileResolver(9, updateChecker)
                    val downloaded = updateChecker.downloadedFile
                    var found: File? = null
                    if (downloaded != null) {
                        // When downloadedFile is set, only that file is tried. The directory is
                        // not scanned even if the resolver rejects it.
                        found = resolver.invoke(downloaded) as File?
                    } else {
                        val filesDir = updateChecker.context.getExternalFilesDir(null)
                        if (filesDir != null) {
                            // listFiles returns null if the directory cannot be listed. The scan
                            // is then skipped and found stays null.
                            var candidates: Array<File>? = filesDir.listFiles(ApkFileFilter())
                            if (candidates != null) {
                                if (candidates.isNotEmpty()) {
                                    // The copy is sorted only when it holds more than one file,
                                    // and FileComparator(11) decides which candidate is tried
                                    // first. An empty array skips the loop, leaving found null.
                                    candidates = Arrays.copyOf(candidates, candidates.size)
                                    if (candidates.size > 1) {
                                        Arrays.sort(candidates, FileComparator(11))
                                    }
                                }
                                // first candidate the resolver accepts
                                for (candidate in candidates) {
                                    found = resolver.invoke(candidate) as File?
                                    if (found != null) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                    if (found != null) {
                        var item: Item? = updateChecker.pendingItem
                        if (item == null) {
                            val name: String = found.name
                            // Rebuilds the version from the file name. For example, update_2.1.apk
                            // becomes 2.1 once the prefix and suffix are dropped. The two text
                            // fields are left empty.
                            val version = StringTrim.dropSuffix(StringTrim.dropPrefix(name, "update_"), ".apk")
                            val publishedAt = Timestamps.from(null)
                            item = Item(version, "", "", publishedAt)
                        }
                        // A file found without a remembered item still leads to DownloadRequired,
                        // using the item rebuilt from its name.
                        state = DownloadRequired(item, found)
                    } else {
                        state = NoUpdateState
                    }
                } else if (updateResult == UpToDate) {
                    state = UpToDateState
                } else {
                    Logger.noBranchMatched()
                    return null
                }
                // Every handled result reaches this point and publishes exactly one state before
                // the task completes with Unit.
                updateChecker.setState(state)
                return Unit
            }
        }
    }
}
