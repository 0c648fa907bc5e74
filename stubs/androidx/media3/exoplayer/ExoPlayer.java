/*
 * Stand-in for Media3's player (Media3 is not served). It decodes no video: prepare() opens the
 * media item's stream and reads its first bytes on a background thread, so a source that fails
 * or answers with an error ends in STATE_IDLE with onPlayerError, and one that answers reaches
 * STATE_READY. The state changes reach the listeners on the main thread.
 */
package androidx.media3.exoplayer;

import android.os.Handler;
import android.os.Looper;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExoPlayer {
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    public interface Listener {
        default void onPlaybackStateChanged(int playbackState) {}
        default void onPlayerError(Exception error) {}
    }

    /** The decoder choice (the app's decoder_mode: AUTO, HARDWARE, SOFTWARE). */
    public final String decoderMode;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private String uri;
    private volatile boolean released;

    public ExoPlayer(String decoderMode) {
        this.decoderMode = decoderMode;
    }

    public void addListener(Listener listener) { listeners.add(listener); }

    public void setMediaItem(String uri) { this.uri = uri; }

    /** Nothing to render here: a prepared source counts as playing once it is ready. */
    public void play() {}

    public void prepare() {
        String item = uri;
        setState(STATE_BUFFERING);
        new Thread(() -> {
            Exception error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(item).openConnection();
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                if (connection.getResponseCode() >= 400) throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + item);
                try (InputStream in = connection.getInputStream()) {
                    if (in.read(new byte[188]) < 0) throw new java.io.EOFException("empty stream " + item);
                }
            } catch (Exception e) {
                error = e;
            }
            Exception failure = error;
            main.post(() -> {
                if (released || !item.equals(uri)) return;
                if (failure == null) {
                    setState(STATE_READY);
                } else {
                    setState(STATE_IDLE);
                    for (Listener listener : listeners) listener.onPlayerError(failure);
                }
            });
        }).start();
    }

    public void release() {
        released = true;
        listeners.clear();
    }

    private void setState(int newState) {
        for (Listener listener : listeners) listener.onPlaybackStateChanged(newState);
    }
}
