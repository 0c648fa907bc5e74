/*
 * Immutable value that pairs an item with start and end positions and a string tag. It provides
 * field-by-field equality, a matching hash and a readable toString.
 */
package unnamed;

public final class MutableRange {
    public final Object item;
    public final int start;
    public final int end;
    public final String tag;

    public MutableRange(int start, int end, Object item, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MutableRange)) {
            return false;
        }
        // item and tag are compared through PrimitiveCompare.areEqual, while start and end are
        // compared with !=.
        if (!PrimitiveCompare.areEqual(this.item, ((MutableRange) other).item)) {
            return false;
        }
        if (this.start != ((MutableRange) other).start) {
            return false;
        }
        if (this.end != ((MutableRange) other).end) {
            return false;
        }
        if (!PrimitiveCompare.areEqual(this.tag, ((MutableRange) other).tag)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        Object localObject = this.item;
        // A null item contributes 0, and each field is folded in by multiplying the running hash
        // by 31. For example, item hash 0, start 2 and end 5 give ((0*31+2)*31+5)*31 = 2077, and
        // the tag hash is then added to that.
        int result = (((localObject == null ? 0 : localObject.hashCode()) * 31 + this.start) * 31 + this.end) * 31;
        return this.tag.hashCode() + result;
    }
    
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MutableRange(item=");
        sb.append(this.item);
        sb.append(", start=");
        sb.append(this.start);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", tag=");
        return SharedHelpers.appendAndFinish(sb, this.tag, ')');
    }
}
