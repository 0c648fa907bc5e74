/*
 * Presents a live, writable window onto a range of an ObservableStateList, mapping view index i to
 * backing index offset + i. The view keeps its own size and the modification count it last saw.
 * Most operations first compare that count with the backing list's and throw on a mismatch, so
 * changes made elsewhere invalidate the view. After each of its own writes it stores the fresh
 * count, so it stays usable after them.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class SubListView implements List, MutableListMarker {
    public final ObservableStateList backingList;
    public final int offset;
    /**
     * Backing list's modification count as of creation or of this view's last own write.
     */
    public int expectedModCount;
    /**
     * Kept here rather than derived, since the range end is offset + size.
     */
    public int size;

    public SubListView(ObservableStateList list, int fromIndex, int toIndex) {
        this.backingList = list;
        this.offset = fromIndex;
        this.expectedModCount = SharedHelpers.modificationCount(list);
        this.size = toIndex - fromIndex;
    }

    public final void checkForComodification() {
        if (SharedHelpers.modificationCount(this.backingList) != this.expectedModCount) {
            ListErrors.throwConcurrentModification();
        }
    }

    @Override
    public boolean add(Object obj) {
        checkForComodification();
        // Appending inserts just past the view's last element, at backing index offset + size,
        // shifting later backing elements right.
        this.backingList.add(this.offset + this.size, obj);
        this.size++;
        this.expectedModCount = SharedHelpers.modificationCount(this.backingList);
        return true;
    }

    @Override
    public void add(int index, Object obj) {
        checkForComodification();
        this.backingList.add(this.offset + index, obj);
        this.size++;
        this.expectedModCount = SharedHelpers.modificationCount(this.backingList);
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        checkForComodification();
        // size grows only when the backing list reports a change, and then by the collection's
        // full size.
        boolean addAll = this.backingList.addAll(this.offset + index, collection);
        if (addAll) {
            this.size += collection.size();
            this.expectedModCount = SharedHelpers.modificationCount(this.backingList);
        }
        return addAll;
    }

    @Override
    public boolean addAll(Collection collection) {
        return addAll(this.size, collection);
    }

    @Override
    public void clear() {
        // An empty view returns before the modification check, so clearing an empty view never
        // throws.
        if (this.size > 0) {
            checkForComodification();
            ObservableStateList list = this.backingList;
            int start = this.offset;
            // Removes backing range [offset, offset + size); offset 2 and size 3 remove backing
            // indices 2 to 4.
            list.removeRange(start, this.size + start);
            this.size = 0;
            this.expectedModCount = SharedHelpers.modificationCount(this.backingList);
        }
    }

    @Override
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public boolean containsAll(Collection collection) {
        Iterable elements = collection;
        // An empty collection skips the loop and yields true.
        if (!(elements instanceof Collection) || !((Collection) elements).isEmpty()) {
            for (Object element : elements) {
                if (!contains(element)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public Object get(int index) {
        checkForComodification();
        SharedHelpers.checkElementIndex(index, this.size);
        return this.backingList.get(this.offset + index);
    }

    @Override
    public int indexOf(Object obj) {
        checkForComodification();
        int start = this.offset;
        // Scans backing indices offset to offset + size - 1 and converts a hit to a view index;
        // with offset 4, a match at backing index 6 returns 2.
        Iterable indices = RangeHelpers.until(start, this.size + start);
        Iterator it = indices.iterator();
        while (true) {
            if (!((IntStepIterator) it).hasMore) {
                return -1;
            }
            int index = ((IntValueIterator) it).nextInt();
            if (PrimitiveCompare.areEqual(obj, this.backingList.get(index))) {
                return index - start;
            }
        }
    }

    @Override
    public boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public int lastIndexOf(Object obj) {
        checkForComodification();
        int start = this.offset;
        int end = this.size + start;
        int last = end - 1;
        // The same range is scanned from its end, so the last match in the view wins.
        for (int index = last; index >= start; index--) {
            if (PrimitiveCompare.areEqual(obj, this.backingList.get(index))) {
                return index - start;
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        checkForComodification();
        IntHolder position = new IntHolder();
        // The position starts one before the requested index.
        position.value = index - 1;
        return new SubListIterator(position, this);
    }

    @Override
    public Object remove(int index) {
        checkForComodification();
        Object result = this.backingList.remove(this.offset + index);
        this.size--;
        this.expectedModCount = SharedHelpers.modificationCount(this.backingList);
        return result;
    }

    @Override
    public boolean remove(Object obj) {
        // Only the first matching element is removed.
        int index = indexOf(obj);
        if (index >= 0) {
            remove(index);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection collection) {
        boolean any = false;
        for (Object element : collection) {
            // remove is evaluated before the OR so that it still runs after an earlier success;
            // each element of the collection removes at most one occurrence.
            any = remove(element) || any;
        }
        return any;
    }

    @Override
    public boolean retainAll(Collection collection) {
        checkForComodification();
        ObservableStateList list = this.backingList;
        int startIndex = this.offset;
        int endIndex = this.size + startIndex;
        int originalSize = list.size();
        boolean updated;
        // retry until the new list is written over an unchanged record
        do {
            int modification;
            ImmutableStateList snapshotList;
            // Stamp and list are read together under the lock, so the stamp matches the list the
            // edit starts from.
            synchronized (SharedHelpers.syncLock) {
                StateListRecord first = list.firstRecord;
                StateListRecord current = (StateListRecord) SnapshotHelpers.readable(first);
                modification = current.modification;
                snapshotList = current.list;
            }
            StateListBuilder builder = snapshotList.builder();
            // The edit runs on a builder copy of the whole list, limited to this view's range, so
            // elements outside it stay put.
            builder.subList(startIndex, endIndex).retainAll(collection);
            ImmutableStateList modified = builder.build();
            // If nothing would be removed, the loop ends without writing, and count and size stay
            // unchanged.
            if (PrimitiveCompare.areEqual(modified, snapshotList)) {
                break;
            }
            StateListRecord first = list.firstRecord;
            Snapshot currentSnapshot;
            synchronized (SnapshotHelpers.lock) {
                currentSnapshot = SnapshotHelpers.currentSnapshot();
                // trySetList writes only if the record still carries the stamp read above;
                // otherwise updated is false and the loop rereads and redoes the edit.
                updated = SharedHelpers.trySetList((StateListRecord) SnapshotHelpers.writableRecord(first, list, currentSnapshot), modification, modified, true);
            }
            // The write is reported to the current snapshot after the lock is released.
            SnapshotHelpers.notifyWrite(currentSnapshot, list);
        } while (!updated);
        // The removal is measured on the whole backing list; 10 elements before and 7 after shrink
        // the view by 3.
        int numRemoved = originalSize - list.size();
        if (numRemoved > 0) {
            this.expectedModCount = SharedHelpers.modificationCount(this.backingList);
            this.size -= numRemoved;
        }
        return numRemoved > 0;
    }

    @Override
    public Object set(int index, Object obj) {
        // The index is checked against the view size before the modification check; set leaves
        // size alone but still refreshes the stored count.
        SharedHelpers.checkElementIndex(index, this.size);
        checkForComodification();
        Object result = this.backingList.set(this.offset + index, obj);
        this.expectedModCount = SharedHelpers.modificationCount(this.backingList);
        return result;
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        // Bounds are relative to this view, and the child gets absolute offsets on the same
        // backing list: at offset 3, subList(1, 4) covers backing indices 4 to 6. The child tracks
        // its own count, so its writes make this view throw on next use.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > this.size) {
            BoundsErrors.throwIllegalArgument("fromIndex or toIndex are out of bounds");
        }
        checkForComodification();
        return new SubListView(this.backingList, this.offset + fromIndex, this.offset + toIndex);
    }

    @Override
    public Object[] toArray() {
        return ArrayHelpers.collectionToArray(this);
    }

    @Override
    public Object[] toArray(Object[] objects) {
        return ArrayHelpers.collectionToTypedArray(this, objects);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
