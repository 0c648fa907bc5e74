/*
 * A JobImpl subclass whose childCancelled override returns false for any throwable argument.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public final class SupervisorJobImpl extends JobImpl {
    public SupervisorJobImpl(Job parent) {
        super(parent);
    }

    @Override
    public final boolean childCancelled(Throwable throwable) {
        return false;
    }
}
