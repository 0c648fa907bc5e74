/*
 * Per-node mutable state: a root reference, a depth, a minimum and maximum index that both start
 * at -1, an IndexCache built with 18, and the owning ContextRestoreAction.
 */
package unnamed;

public final class TreeNodeState {
    public final IndexCache cache = new IndexCache(18);
    public TreeRoot root;
    public int depth;
    public int minIndex = -1;
    public int maxIndex = -1;
    public final ContextRestoreAction owner;

    public TreeNodeState(ContextRestoreAction owner) {
        this.owner = owner;
    }
}
