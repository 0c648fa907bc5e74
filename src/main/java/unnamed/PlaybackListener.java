/*
 * Implements the bc0 callbacks, each taking an si1 owner. Only j acts, calling callback.cancel(null).
 * The methods e, k and l only null-check the owner, and b and i do nothing.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class PlaybackListener implements bc0 {
    public final my player;
    public final Job callback;

    public PlaybackListener(my player, Job callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override // unnamed.bc0
    public final void b(si1 owner) {
    }

    @Override // unnamed.bc0
    public final void e(si1 owner) {
        owner.getClass();
    }

    @Override // unnamed.bc0
    public final void i(si1 owner) {
    }

    @Override // unnamed.bc0
    public final void j(si1 owner) {
        this.callback.cancel(null);
    }

    @Override // unnamed.bc0
    public final void k(si1 owner) {
        owner.getClass();
    }

    @Override // unnamed.bc0
    public final void l(si1 owner) {
        owner.getClass();
    }
}
