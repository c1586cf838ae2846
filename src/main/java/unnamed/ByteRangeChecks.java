/*
 * Throws ArrayIndexOutOfBoundsException when a range falls outside a size.
 */
package unnamed;

/** okio's shared checks (checkOffsetAndCount). */
public final class ByteRangeChecks {
    private ByteRangeChecks() {
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative if either value is, and subtracting avoids overflow: size 10, offset
        // 4, count 7 fails.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
