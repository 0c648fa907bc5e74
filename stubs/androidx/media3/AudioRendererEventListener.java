/* Stand-in for Media3's audio renderer listener (Media3 is not served): the dispatcher posts the skip-silence change to its listener. */
package androidx.media3.exoplayer.audio;

public interface AudioRendererEventListener {
    default void onSkipSilenceEnabledChanged(boolean enabled) {}

    final class EventDispatcher {
        public final AudioRendererEventListener listener;

        public EventDispatcher(AudioRendererEventListener listener) {
            this.listener = listener;
        }

        public static void a(EventDispatcher dispatcher, boolean enabled) {
            if (dispatcher.listener != null) dispatcher.listener.onSkipSilenceEnabledChanged(enabled);
        }
    }
}
