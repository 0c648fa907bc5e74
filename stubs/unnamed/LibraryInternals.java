/*
 * More stand-ins for library internals that the first commit's files name: OkHttp/Okio and
 * HTTP/2 internals, the image fetcher factory types, collection views, layout constraints and
 * measuring, lifecycle observers, icons and persons. Called members only.
 */
package unnamed;

import android.graphics.drawable.Icon;
import androidx.core.graphics.drawable.IconCompat;
import java.io.IOException;
import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import kotlin.Lazy;

/** Persons and icons. */
class PersonData {
    CharSequence name;
    IconCompat icon;
    String uri;
    String key;
    boolean bot;
    boolean important;
}

final class IconConverters {
    static IconCompat fromIcon(Icon icon) { return new IconCompat(icon); }
    static Icon toIcon(IconCompat compat, android.content.Context context) { return compat.icon; }
}

enum WidgetType { EDIT_TEXT, TEXT_VIEW }

class MetricsTextView extends android.widget.TextView {
    MetricsTextView(android.content.Context context) { super(context); }
}

/** Outcomes of a submitted action. */
abstract class ActionResult {
    final String message;
    ActionResult(String message) { this.message = message; }
}

class ActionSuccess extends ActionResult { ActionSuccess(String message) { super(message); } }

class ActionFailure extends ActionResult { ActionFailure(String message) { super(message); } }

interface MutatePriority {}

/** Image fetcher factory types: a factory makes a fetcher for data with options. */
interface FetcherFactory { Fetcher create(Object data, FetchOptions options); }
interface Fetcher {}
class FetchOptions {}

/** Fetches an http(s) URL for the image loader. */
class HttpUriFetcher implements Fetcher {
    final String url;
    final FetchOptions options;
    final Lazy callFactory;
    final Lazy cache;
    HttpUriFetcher(String url, FetchOptions options, Lazy callFactory, Lazy cache) {
        this.url = url;
        this.options = options;
        this.callFactory = callFactory;
        this.cache = cache;
    }
}

/** Okio: timeouts, buffers, sinks. */
class x73 {
    static final x73 d = new x73();
    x73 a() { return this; }
    x73 b() { return this; }
}

class ot0 extends x73 {
    x73 e;
    ot0(x73 delegate) { this.e = delegate; }
}

class qr extends java.io.ByteArrayOutputStream {}

interface nv2 extends java.io.Closeable, java.io.Flushable {
    x73 a();
    void w(long byteCount, qr source);
}

/** A buffered sink writing to [out]. */
class bs {
    final java.io.OutputStream out;
    bs(java.io.OutputStream out) { this.out = out; }
    x73 a() { return x73.d; }
    /**
     * Write failures surface as RuntimeException, where Okio's buffered sinks throw IOException;
     * bytes also go straight to the stream unbuffered.
     */
    void n(String text) { try { out.write(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)); } catch (IOException e) { throw new RuntimeException(e); } }
    void r(long value) { n(Long.toHexString(value)); }
    void w(long byteCount, qr source) {
        byte[] bytes = source.toByteArray();
        // A byteCount larger than the bytes held is clamped to them, where Okio throws when
        // byteCount exceeds the source size.
        int count = (int) Math.min(byteCount, bytes.length);
        try { out.write(bytes, 0, count); } catch (IOException e) { throw new RuntimeException(e); }
        byte[] rest = java.util.Arrays.copyOfRange(bytes, count, bytes.length);
        source.reset();
        source.write(rest, 0, rest.length);
    }
    void flush() { try { out.flush(); } catch (IOException e) { throw new RuntimeException(e); } }
}

/** An HTTP/1 exchange: its sink and state. */
class k11 {
    final bs d;
    int e;
    k11(bs sink) { this.d = sink; }
}

final class h {
    static void l(String message) { throw new IllegalStateException(message); }
}

/** HTTP/2. */
abstract class QueuedTask {
    final String name;
    final boolean cancelable;
    QueuedTask(String name, boolean cancelable) { this.name = name; this.cancelable = cancelable; }
    abstract long run();
}

class WorkQueue {
    final java.util.concurrent.ScheduledExecutorService executor = java.util.concurrent.Executors.newSingleThreadScheduledExecutor();
    void schedule(QueuedTask task, long delayNanos) {
        // The long that run returns is dropped, so each task runs once; OkHttp's task queue
        // reschedules a task whose runOnce returns a delay other than -1.
        executor.schedule(task::run, delayNanos, java.util.concurrent.TimeUnit.NANOSECONDS);
    }
}

class Ref { Object element; }

/** HTTP/2 settings: up to 10 values, with a mask of those set. */
class Settings {
    int setMask;
    final int[] values = new int[10];
    /**
     * An id outside 0..9 throws ArrayIndexOutOfBoundsException here, where OkHttp's Settings
     * ignores it and returns unchanged.
     */
    Settings put(int id, int value) {
        setMask |= 1 << id;
        values[id] = value;
        return this;
    }
    int initialWindowSize() { return (setMask & 128) != 0 ? values[7] : 65535; }
}

interface Http2Listener {
    void onSettings(Http2Connection connection, Settings settings);
    void onStream(Http2Stream stream) throws IOException;
}

class Http2Writer {
    Settings applied;
    /**
     * Only stores the settings; OkHttp's writer also applies them and writes and flushes a
     * SETTINGS ack frame.
     */
    synchronized void applyAndAckSettings(Settings settings) throws IOException { applied = settings; }
}

class Http2Stream {
    long writeBytesMaximum;
    boolean closed;
    void close(IOException cause, int errorCode) throws IOException { closed = true; }
}

class Http2Connection {
    Http2Listener listener;
    String connectionName;
    final Http2Writer writer = new Http2Writer();
    Settings peerSettings = new Settings();
    final Map<Integer, Http2Stream> streams = new java.util.LinkedHashMap<>();
    final WorkQueue listenerQueue = new WorkQueue();
    /**
     * Both codes and the cause are ignored and streams are only flagged and dropped, where OkHttp
     * also sends GOAWAY and closes the socket.
     */
    void closeWithError(int connectionCode, int streamCode, IOException cause) {
        for (Http2Stream stream : streams.values()) stream.closed = true;
        streams.clear();
    }
}

class SettingsTask { Object connection; }

final class Platform {
    static void log(String message, Throwable error, int level) { android.util.Log.println(level, "OkHttp", message + ": " + error); }
}

/** Map views: a value mapper and registry entries. */
interface un1 { Object a(Object key, Object value); }

class de2 { Object g; }
class ea3 { Object g; Object h; }
class fa3 { final Map a = new java.util.HashMap(); }

/** The entry set of a MapView. */
class a1 extends AbstractSet {
    final MapView map;
    final int kind;
    a1(MapView map, int kind) { this.map = map; this.kind = kind; }
    @Override public Iterator iterator() { return map.newIterator(); }
    @Override public int size() { return map.size(); }
}

/** The values of a MapView. */
class q1 extends AbstractCollection {
    final MapView map;
    q1(MapView map) { this.map = map; }
    @Override public Iterator iterator() {
        Iterator entries = map.newIterator();
        return new Iterator() {
            public boolean hasNext() { return entries.hasNext(); }
            public Object next() { return ((Map.Entry) entries.next()).getValue(); }
            public void remove() { entries.remove(); }
        };
    }
    @Override public int size() { return map.size(); }
}

/** Maps each entry of [source] through [transform]. */
class a91 implements Iterator {
    final Iterator source;
    final rn1 transform;
    a91(Iterator source, rn1 transform) { this.source = source; this.transform = transform; }
    public boolean hasNext() { return source.hasNext(); }
    public Object next() { return transform.invoke(source.next()); }
    public void remove() { source.remove(); }
}

/** An entry with its value mapped by [mapper]. */
class rn1 {
    final un1 mapper;
    final int kind;
    rn1(un1 mapper, int kind) { this.mapper = mapper; this.kind = kind; }
    Object invoke(Object item) {
        Map.Entry entry = (Map.Entry) item;
        return new java.util.AbstractMap.SimpleImmutableEntry(entry.getKey(), mapper.a(entry.getKey(), entry.getValue()));
    }
}

/** Lifecycle observers under their short names. */
interface si1 {}

interface bc0 {
    void b(si1 owner);
    void e(si1 owner);
    void i(si1 owner);
    void j(si1 owner);
    void k(si1 owner);
    void l(si1 owner);
}

class my { Object value; Object m() { return value; } }
