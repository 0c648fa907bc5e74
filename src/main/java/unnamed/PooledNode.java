/*
 * Holds a depth and first and last NodeInfo references. obtain reuses an instance from a shared
 * ObjectPool built with 20, and allocates a new one when acquire returns null.
 */
package unnamed;

public final class PooledNode {
    public static final ObjectPool POOL = new ObjectPool(20);
    public int depth;
    public NodeInfo first;
    public NodeInfo last;

    public static PooledNode obtain() {
        PooledNode obj = (PooledNode) POOL.acquire();
        return obj == null ? new PooledNode() : obj;
    }
}
