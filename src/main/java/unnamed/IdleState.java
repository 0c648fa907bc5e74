/*
 * Shared idle ActionState built by passing 0 to the superclass constructor; its string form is
 * always "Idle()".
 */
package unnamed;

public final class IdleState extends ActionState
{
    public static final IdleState INSTANCE;
    static {
        INSTANCE = new IdleState();
    }

    public IdleState() {
        super(0);
    }

    @Override
    public final String toString() {
        return "Idle()";
    }
}
