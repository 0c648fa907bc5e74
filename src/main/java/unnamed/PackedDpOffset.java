/*
 * Wraps a long that packs two float bit patterns, one in each 32-bit half, and formats them as a
 * pair. A single reserved pattern prints as unspecified. equals and hashCode use the raw long, so
 * two offsets are equal only when all 64 bits match.
 */
package unnamed;

public final class PackedDpOffset {
	public final long packedValue;

	public PackedDpOffset(long packedValue) {
		this.packedValue = packedValue;
	}

	public static String toDisplayString(long packedValue) {
		// This bit pattern marks an unspecified offset.
		if (packedValue == 9205357640488583168L) {
			return "DpOffset.Unspecified";
		} else {
			// The high 32 bits are read as the first float and the low 32 bits as the second. For
			// example, 0x3F80000040000000L gives 1.0 and 2.0, which DpFormat then formats.
			return "(" + DpFormat.format(Float.intBitsToFloat((int) (packedValue >> 32))) + ", " +
					DpFormat.format(Float.intBitsToFloat((int) (packedValue & 0xffffffffL))) + ")";
		}
	}

    @Override
    public final boolean equals(Object other) {
        boolean z = false;
        if (other instanceof PackedDpOffset) {
            if (this.packedValue == ((PackedDpOffset) other).packedValue) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        long j = this.packedValue;
        // Folds the high half into the low half, the same scheme Long.hashCode uses.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        return toDisplayString(this.packedValue);
    }
}
