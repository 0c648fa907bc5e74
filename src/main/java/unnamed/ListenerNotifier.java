/*
 * A Runnable that hands its stored boolean to one of three static helpers chosen by kind: 0 goes
 * to the audio renderer event dispatcher, 1 to DownloadHelper, and any other value to
 * PreCacheHelper.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;

public final class ListenerNotifier implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public ListenerNotifier(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) this.target, this.enabled);
            case 1 -> DownloadHelper.d((DownloadHelper) this.target, this.enabled);
            // Every kind other than 0 and 1 lands here, so target must then be a PreCacheHelper or
            // the cast fails.
            default -> PreCacheHelper.c((PreCacheHelper) this.target, this.enabled);
        }
    }
}
