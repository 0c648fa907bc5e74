/*
 * A two-argument callback that, by kind, calls one of three static functions with the stored
 * boolean, the target, the composer given as the first argument, and ChangedFlags.update(1). The
 * second argument must be a non-null Integer: the cast and getClass throw otherwise, and its value
 * is not used beyond that.
 */
package unnamed;

import kotlin.Unit;

public final class DispatchFunction implements ev0 {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    /**
     * Always sets kind 1, so j casts target to m53.
     */
    public DispatchFunction(m53 target, boolean enabled, int flags) {
        this.kind = 1;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object j(Object first, Object second) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        boolean enabled = this.enabled;
        switch (kind) {
            case 0:
                ou0 state = (ou0) target;
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                h81.a(enabled, state, composer, ChangedFlags.update(1));
                return unit;
            case 1:
                m53 state2 = (m53) target;
                Composer composer2 = (Composer) first;
                ((Integer) second).getClass();
                pc1.l(state2, enabled, composer2, ChangedFlags.update(1));
                return unit;
            default:
                ev0 state3 = (ev0) target;
                Composer composer3 = (Composer) first;
                ((Integer) second).getClass();
                w50.h(enabled, state3, composer3, ChangedFlags.update(1));
                return unit;
        }
    }

    /**
     * For kind 0 the target must be an ou0; for any kind other than 0 and 1 it must be an ev0.
     */
    public DispatchFunction(boolean enabled, av0 target, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
    }
}
