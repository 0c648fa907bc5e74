/*
 * Creates SparseEntry objects on first request, keyed by int id in a SparseArray. Later lookups
 * for the same id return the stored entry.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Set;

public final class SparseCache {
    public SparseArray entries;
    public int size;
    public Set keys;

    public final SparseEntry getOrCreate(int id) {
        // entries must already be assigned, because getOrCreate never allocates the array.
        SparseArray entries = this.entries;
        SparseEntry entry = (SparseEntry) entries.get(id);
        if (entry == null) {
            entry = new SparseEntry();
            entries.put(id, entry);
        }
        return entry;
    }
}
