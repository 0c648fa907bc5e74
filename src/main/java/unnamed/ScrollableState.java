/*
 * Declares three boolean queries, a float-to-float mapping dispatchRawDelta, and scroll, which
 * takes a MutatePriority, an ev0 action and a completion and returns an Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ScrollableState {
    boolean a();

    boolean b();

    boolean c();

    Object scroll(MutatePriority mode, ev0 action, Continuation completion);

    float dispatchRawDelta(float value);
}
