/* Stand-in for Media3's PreCacheHelper (Media3 is not served): c() delivers the prepared flag to its listener. */
package androidx.media3.exoplayer.source.preload;

public final class PreCacheHelper {
    public interface Listener { void onPrepared(PreCacheHelper helper, boolean tracksInfoAvailable); }

    public final Listener listener;
    public boolean prepared;

    public PreCacheHelper(Listener listener) {
        this.listener = listener;
    }

    public static void c(PreCacheHelper helper, boolean tracksInfoAvailable) {
        helper.prepared = true;
        helper.listener.onPrepared(helper, tracksInfoAvailable);
    }
}
