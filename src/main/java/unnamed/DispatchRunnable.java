/*
 * Multiplexes several small deferred tasks onto one Runnable: kind selects the branch in run, and
 * target and arg carry that branch's operands. The branches deliver a Future's outcome to a
 * callback, show an overflow popup for a menu presenter, set or unregister an activity tracker,
 * invoke a reflective activity-stop method, apply a loaded Typeface, deliver an event, drain a
 * LimitedExecutor's queue in batches, or pass a value to a consumer. target is the one mutable
 * field, because the draining branch reuses this object for each next task.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object arg;
    public Object target;

    public DispatchRunnable(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Fills the same fields as the other constructor in a different parameter order; marker is
     * ignored.
     */
    public DispatchRunnable(int kind, Object arg, Object target, boolean marker) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object argument = this.arg;
        switch (i) {
            case 0:
                ResultCallback callback = (ResultCallback) argument;
                Future future = (Future) this.target;
                Throwable failure;
                // Fast path: a FastFailureFuture that already reports a failure skips getResult
                // entirely.
                if ((future instanceof FastFailureFuture) && (failure = ((FastFailureFuture) future).tryInternalFastPathGetFailure()) != null) {
                    callback.onFailure(failure);
                    return;
                }
                Object result;
                try {
                    result = FutureResults.getResult(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable e) {
                    callback.onFailure(e);
                    return;
                }
                // onSuccess sits outside the try, so an exception thrown by the callback itself is
                // not routed to onFailure.
                callback.onSuccess(result);
                return;
            case 1:
                PopupHelper popup = (PopupHelper) this.target;
                MenuPresenter presenter = (MenuPresenter) argument;
                MenuModel menu = presenter.menu;
                if (menu != null) {
                    MenuCallback menuCallback = menu.callback;
                    if (menuCallback != null) {
                        menuCallback.onModeChange(menu);
                    }
                }
                View view = (View) presenter.menuView;
                // The popup is shown only when the menu view is attached to a window; an
                // already-showing popup is just recorded, and one without an anchor view is
                // neither shown nor recorded.
                if (view != null && view.getWindowToken() != null) {
                    if (popup.isShowing()) {
                        presenter.overflowPopup = popup;
                    } else {
                        if (popup.anchorView != null) {
                            popup.showPopup(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    }
                }
                // Cleared on every path, whether or not the popup was shown.
                presenter.pendingOpen = null;
                return;
            case 2:
                ((ActivityTracker) this.target).activity = argument;
                return;
            case 3:
                ((Application) this.target).unregisterActivityLifecycleCallbacks((ActivityTracker) argument);
                return;
            case 4:
                Object activityThread = this.target;
                try {
                    // Prefers the stop method that takes a reason string and falls back to the
                    // two-argument variant when it is null.
                    Method method = ActivityRecreation.stopWithReason;
                    if (method != null) {
                        method.invoke(activityThread, argument, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        ActivityRecreation.stopWithoutReason.invoke(activityThread, argument, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; other runtime exceptions, including subclasses, are dropped
                    // silently, and any other throwable is logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable e) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                    return;
                }
            case 5:
                FontCallbackHolder holder = (FontCallbackHolder) this.target;
                Typeface typeface = (Typeface) argument;
                TypefaceTarget typefaceTarget = (TypefaceTarget) holder.target;
                // A null holder target drops the typeface.
                if (typefaceTarget != null) {
                    typefaceTarget.applyTypeface(typeface);
                    return;
                }
                return;
            case 6:
                ((EventTarget) this.target).deliver((EventData) argument);
                return;
            case 7:
                // Runs target, then keeps pulling tasks from the executor on this same thread; a
                // task's exception goes to ErrorHandlers and does not stop the loop.
                LimitedExecutor executor = (LimitedExecutor) argument;
                TaskDispatcher dispatcher = executor.dispatcher;
                int runs = 0;
                // After a batch of 16 tasks the worker is handed back to the dispatcher if it asks for it.
                do {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable e) {
                        ErrorHandlers.handle(EmptyContext.instance, e);
                    }
                    Runnable next = executor.nextTask();
                    if (next == null) {
                        // An empty queue ends the drain without re-dispatching.
                        return;
                    }
                    this.target = next;
                } while (++runs < 16 || !dispatcher.needsDispatch(executor));
                // Re-dispatches this runnable, whose target now holds the next task, so that task
                // runs in a later dispatch rather than in this pass.
                dispatcher.dispatch(executor, this);
                return;
            // Any kind outside 0 to 7 hands arg to a ValueConsumer target.
            default:
                ((ValueConsumer) this.target).accept(argument);
                return;
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Only kind 0 gets a custom description: it links a new holder carrying the callback after
        // the builder's current tail, advances tail, then returns the builder's string.
        switch (kind) {
            case 0:
                ToStringBuilder builder = new ToStringBuilder(DispatchRunnable.class.getSimpleName());
                ResultCallback callback = (ResultCallback) arg;
                SettingsViewModel holder = new SettingsViewModel(16, false);
                ((SettingsViewModel) builder.tail).next = holder;
                builder.tail = holder;
                holder.value = callback;
                return builder.toString();
            default:
                return super.toString();
        }
    }
}
