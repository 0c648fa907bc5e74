/*
 * Wraps an ActionTarget as a ValueSupplier. Running it calls the target's perform method once and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ActionRunnable implements ValueSupplier {
    public final int kind;
    public final ActionTarget target;

    public ActionRunnable(ActionTarget target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object run() {
        int kind = this.kind;
        ActionTarget target = this.target;
        // kind selects a branch, but both branches call perform and return Unit, so every kind
        // value gives the same result.
        switch (kind) {
            case 0: {
                target.perform();
                return Unit.INSTANCE;
            }

            default: {
                target.perform();
                return Unit.INSTANCE;
            }
        }
    }
}
