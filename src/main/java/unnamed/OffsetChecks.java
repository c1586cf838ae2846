/*
 * Holds one static bounds check; the private constructor keeps the class from being instantiated.
 */
package unnamed;

public final class OffsetChecks {
    private OffsetChecks() {
    }

    /** Throws when [offset, offset + byteCount) does not fit in size. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // (offset | byteCount) is negative if either value is; size - offset avoids overflowing
        // offset + byteCount.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
