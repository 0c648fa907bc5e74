/* Stand-in for Media3's DownloadHelper (Media3 is not served): d() delivers the prepared flag to its callback. */
package androidx.media3.exoplayer.offline;

public final class DownloadHelper {
    public interface Callback { void onPrepared(DownloadHelper helper, boolean tracksInfoAvailable); }

    public final Callback callback;
    public boolean prepared;

    public DownloadHelper(Callback callback) {
        this.callback = callback;
    }

    public static void d(DownloadHelper helper, boolean tracksInfoAvailable) {
        helper.prepared = true;
        helper.callback.onPrepared(helper, tracksInfoAvailable);
    }
}
