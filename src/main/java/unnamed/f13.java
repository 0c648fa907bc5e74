/*
 * A u91 subclass whose F override returns false for any throwable argument.
 */
package unnamed;

public final class f13 extends u91 {
    public f13(s91 parent) {
        super(parent);
    }

    @Override
    public final boolean F(Throwable throwable) {
        return false;
    }
}
