/*
 * One coroutine class serving six different suspend bodies, selected by kind. They prune finished
 * navigation transitions, post a feedback JSON and parse one result per target, preload channel
 * logos, launch two jobs, save a map into settings, and download an update APK with a size and
 * header check. invoke builds a fresh instance through create and runs invokeSuspend on it.
 * Captured data sits in value, arg1 and arg2, whose types depend on kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONObject;

public final class TaskContinuation extends BaseCoroutine implements CoroutineFunction {
    /**
     * Selects both how the captured arguments are laid out and which body invokeSuspend runs. Kind
     * 5, like any other unmatched value, takes the default branch.
     */
    public final int kind;
    /**
     * Not final because create stores the coroutine receiver here for kinds 3 and 4.
     */
    public Object value;
    public final Object arg1;
    public final Object arg2;

    public TaskContinuation(Object value, Object arg1, Object arg2, Continuation cont, int kind) {
        super(2, cont);
        this.kind = kind;
        this.value = value;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Leaves value null; for kinds 3 and 4 create fills it afterwards.
     */
    public TaskContinuation(Object arg1, Object arg2, Continuation cont, int kind) {
        super(2, cont);
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Kind 2 keeps the settings state in value and the channel list in arg1, and invokeSuspend
     * reads them from those slots.
     */
    public TaskContinuation(List recentChannels, ValueState settingsState, Context context, Continuation cont) {
        super(2, cont);
        this.kind = 2;
        this.arg1 = recentChannels;
        this.value = settingsState;
        this.arg2 = context;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Kinds 0, 2 and 4 discard what the body returns and yield Unit. Kinds 1, 3 and the
        // default return the body's result, such as the FeedbackResult or the downloaded file.
        switch (kind) {
            case 0: {
                TaskScope p0 = (TaskScope) p1;
                ((TaskContinuation) create((Continuation) p2, p0)).invokeSuspend(unit);
                return unit;
            }

            case 1: {
                TaskScope p0 = (TaskScope) p1;
                return ((TaskContinuation) create((Continuation) p2, p0)).invokeSuspend(unit);
            }

            case 2: {
                TaskScope p0 = (TaskScope) p1;
                ((TaskContinuation) create((Continuation) p2, p0)).invokeSuspend(unit);
                return unit;
            }

            case 3: {
                TaskScope p0 = (TaskScope) p1;
                return ((TaskContinuation) create((Continuation) p2, p0)).invokeSuspend(unit);
            }

            case 4: {
                // Kind 4 receives a MutableSettings receiver instead of a TaskScope.
                MutableSettings p0 = (MutableSettings) p1;
                ((TaskContinuation) create((Continuation) p2, p0)).invokeSuspend(unit);
                return unit;
            }

            default: {
                TaskScope p0 = (TaskScope) p1;
                return ((TaskContinuation) create((Continuation) p2, p0)).invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Continuation create(Continuation cont, Object receiver) {
        int kind = this.kind;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        // Each case builds a new instance with the same kind, the captured values and the given
        // continuation, so each invocation runs on its own continuation object.
        switch (kind) {
            case 0:
                return new TaskContinuation((ValueState) this.value, (ScreenNavigator) arg1, (ObservedList) arg2, cont, 0);
            case 1:
                return new TaskContinuation((String) this.value, (String) arg1, (String) arg2, cont, 1);
            case 2:
                return new TaskContinuation((List) arg1, (ValueState) this.value, (Context) arg2, cont);
            case 3: {
                TaskContinuation continuation = new TaskContinuation((LaunchTarget) arg1, (LaunchSettings) arg2, cont, 3);
                // The receiver becomes value, and invokeSuspend reads it back as the scope to
                // launch in.
                continuation.value = receiver;
                return continuation;
            }
            case 4: {
                TaskContinuation continuation = new TaskContinuation((MapSettingsStore) arg1, (Map) arg2, cont, 4);
                continuation.value = receiver;
                return continuation;
            }
            default:
                return new TaskContinuation((UpdateInfo) this.value, (ApkDownloader) arg1, (DownloadProgressListener) arg2, cont, 5);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0: {
                // Rethrows if the resumed result holds a failure; each branch calls this before
                // its main work.
                ResultUtils.throwOnFailure(result);
                Set inTransition = (Set) ((ValueState) value).getValue();
                EntryNavigator navigator = (ScreenNavigator) arg1;
                ObservedList pending = (ObservedList) arg2;

                // An entry in transition is marked complete only when it is in neither the
                // navigator's back stack nor the pending list. Entries found in either are left as
                // they are.
                for (NavEntry it : (Iterable<NavEntry>) inTransition) {
                    if (!((List) navigator.navigatorState().stack.entries.getValue()).contains(it) && !pending.contains(it)) {
                        navigator.navigatorState().markTransitionComplete(it);
                    }
                }
                return Unit.INSTANCE;
            }

            case 1: {
                ResultUtils.throwOnFailure(result);
                try {
                    // The payload carries the title, body and captcha token taken from value, arg1
                    // and arg2.
                    JSONObject payload = new JSONObject().put("title", (String) value).put("body", (String) arg1).put("hcaptcha_token", (String) arg2);
                    Request.Builder builder = new Request.Builder();
                    builder.url("https://feedback-relay.example/feedback");
                    builder.header("User-Agent", "MediaApp/1.0");
                    String payloadJson = payload.toString();
                    builder.method("POST", RequestBody.create(payloadJson, MediaType.get("application/json")));
                    Request request = builder.build();
                    OkHttpClient client = SubmitResultParser.HTTP_CLIENT;
                    // execute blocks the current thread until the response arrives. Network and
                    // JSON errors fall through to the outer catch.
                    Response response = client.newCall(request).execute();
                    FeedbackResult feedbackResult;
                    try {
                        int code = response.code();
                        // A non-2xx status produces the same failure message, with the status
                        // code, for both targets.
                        if (!response.isSuccessful()) {
                            feedbackResult = new FeedbackResult(new ActionFailure("代理服务 HTTP " + code), new ActionFailure("代理服务 HTTP " + code));
                        } else {
                            ResponseBody body = response.body();
                            // A missing body becomes an empty string. new JSONObject then throws
                            // on it, and the outer catch turns that into a failure for both
                            // targets.
                            String bodyStr = body != null ? body.string() : null;
                            if (bodyStr == null) {
                                bodyStr = "";
                            }
                            JSONObject json = new JSONObject(bodyStr);
                            // Each target's result is parsed from its own nested object.
                            // optJSONObject returns null when the key is absent or does not hold
                            // an object.
                            ActionResult github = SubmitResultParser.parseResult(json.optJSONObject("github"));
                            ActionResult wxpusher = SubmitResultParser.parseResult(json.optJSONObject("wxpusher"));
                            feedbackResult = new FeedbackResult(github, wxpusher);
                        }
                    } catch (Throwable t) {
                        // Close the response while keeping the original failure.
                        Closeables.closeFinally(response, t);
                        throw t;
                    }
                    // Closed here only on the success path; the catch above closes the response
                    // when building the result throws.
                    response.close();
                    return feedbackResult;
                } catch (Exception ex) {
                    String msg = ex.getMessage();
                    // An exception without a message falls back to its simple class name. For
                    // example, a bare IOException yields "IOException".
                    if (msg == null) msg = ex.getClass().getSimpleName();
                    return new FeedbackResult(new ActionFailure(msg), new ActionFailure(msg));
                }
            }

            case 2: {
                List channels = (List) arg1;
                ResultUtils.throwOnFailure(result);
                PrefetchSettings summary = (PrefetchSettings) ((ValueState) value).getValue();
                // Nothing is preloaded when prefetching is disabled or the channel list is empty.
                if (!summary.disabled && !channels.isEmpty()) {
                    ArrayList featured = new ArrayList<>();
                    for (Object element : channels) {
                        Channel ch = (Channel) element;
                        // Only channels that belong to either of two fixed group names are kept.
                        if (ch.groups.contains("央视频道") || ch.groups.contains("卫视频道")) {
                            featured.add(element);
                        }
                    }
                    ArrayList logoUrls = new ArrayList<>();
                    for (Object item : featured) {
                        String logoUrl = ((Channel) item).logo;
                        // Blank logo strings are treated as missing and skipped.
                        if (TextChecks.isBlank(logoUrl)) {
                            logoUrl = null;
                        }
                        if (logoUrl != null) {
                            logoUrls.add(logoUrl);
                        }
                    }

                    // Preload at most 120 distinct logos.
                    Iterable limited = CollectionUtils.take(120, CollectionUtils.distinct(logoUrls));
                    Context context = (Context) arg2;
                    // Each URL becomes an image request started as its own task in the loader's
                    // scope. The loop does not wait for any of them to finish.
                    for (String url : (Iterable<String>) limited) {
                        ImageLoaderImpl loader = ImageLoaders.get(context);
                        ImageRequestBuilder requestBuilder = new ImageRequestBuilder(context);
                        requestBuilder.data = url;
                        ImageLoadRequest request = requestBuilder.build();
                        LoaderScope scope = loader.scope;
                        EnqueueBlock block = new EnqueueBlock(loader, request, null, 0);
                        TaskContext taskContext = ContextUtils.combine(scope, EmptyContext.INSTANCE);
                        TaskCoroutine coroutine = new StandaloneTask(taskContext, true);
                        coroutine.start(StartMode.DEFAULT, coroutine, block);
                    }
                }
                return Unit.INSTANCE;
            }

            case 3: {
                ResultUtils.throwOnFailure(result);
                TaskScope scope = (TaskScope) value;
                LaunchTarget target = (LaunchTarget) arg1;
                LaunchSettings settings = (LaunchSettings) arg2;
                // Launches two jobs in the receiver scope with the same target and settings; they
                // differ only in block variant 1 or 2. The result of the second launch is
                // returned.
                Launchers.launch(scope, null, new LaunchBlock(target, settings, null, 1), 1);
                return Launchers.launch(scope, null, new LaunchBlock(target, settings, null, 2), 1);
            }

            case 4: {
                MutableSettings p0 = (MutableSettings) value;
                ResultUtils.throwOnFailure(result);
                // Entries are joined with "|", each formatted by EntryFormatter, and the joined
                // string is stored under MapSettingsStore.ENTRIES_KEY.
                String joined = CollectionUtils.joinToString((Iterable) ((Map) arg2).entrySet(), "|", null, null, new EntryFormatter(2), 30);
                p0.set(MapSettingsStore.ENTRIES_KEY, joined);
                return Unit.INSTANCE;
            }

            default: {
                ResultUtils.throwOnFailure(result);
                UpdateInfo update = (UpdateInfo) value;
                UpdateChannel type = update.type;
                ApkDownloader downloader = (ApkDownloader) arg1;
                // The file goes in the app-specific external files directory and is named after
                // the update id, so every candidate URL downloads to the same path.
                File externalFilesDir = ((Context) downloader.context).getExternalFilesDir(null);
                String fileName = Strings.concat("update_", update.updateId, ".apk");
                File apkFile = new File(externalFilesDir, fileName);
                String baseUrl = update.downloadUrl;
                List urlCandidates;
                // One mapped channel type tries a proxy-prefixed copy of the URL first and then
                // the original; every other type tries only the original URL.
                switch (UpdateChannelMappings.$SwitchMap$unnamed$UpdateChannel[type.ordinal()]) {
                    case 3:
                        urlCandidates = ListUtils.listOf(new String[]{"https://v6.gh-proxy.org/".concat(baseUrl), baseUrl});
                        break;
                    default:
                        urlCandidates = ListUtils.singletonList(baseUrl);
                        break;
                }
                for (String url : (List<String>) urlCandidates) {
                    try {
                        downloader.download(url, apkFile, (DownloadProgressListener) arg2);
                        // Accept the file only if it is at least 1 MB and starts with the ZIP signature "PK".
                        boolean isZip = false;
                        // The threshold is 1000000 bytes. A shorter file skips the header read and
                        // is rejected.
                        if (apkFile.length() >= 1000000L) {
                            try {
                                FileInputStream stream = new FileInputStream(apkFile);
                                try {
                                    byte[] header = new byte[2];
                                    isZip = stream.read(header) == 2 && header[0] == 80 && header[1] == 75;
                                } catch (Throwable t) {
                                    Closeables.closeFinally(stream, t);
                                    throw t;
                                }
                                stream.close();
                            } catch (Exception ex) {
                                isZip = false;
                            }
                        }
                        if (isZip) {
                            return apkFile;
                        }
                        // A failed check is thrown into the catch below, so it is handled the same
                        // way as a download error.
                        throw new IllegalStateException("下载文件损坏");
                    } catch (Exception ex) {
                        // Any failure deletes the partial file and moves on to the next candidate
                        // URL.
                        apkFile.delete();
                    }
                }
                // Reached only when every candidate failed, in which case the caller gets null
                // instead of a file.
                Logger.error("下载失败");
                return null;
            }
        }
    }
}
