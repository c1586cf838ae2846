/*
 * Builds the starting read-state bitmask for a descriptor and keeps a capture function alongside
 * it.
 */
package unnamed;

/**
 * Which elements of a descriptor have been read: one bit per element, the first 64 in mask and
 * the rest in extraMasks. Bits past the element count start set, so only elements are offered.
 */
public final class BitMaskState {
    public final TypeInfo descriptor;
    public final ItemCaptureFunction capture;
    public long mask;
    public final long[] extraMasks;

    public BitMaskState(TypeInfo descriptor, ItemCaptureFunction capture) {
        this.descriptor = descriptor;
        this.capture = capture;
        int count = descriptor.getCount();
        if (count <= 64) {
            // Java takes shift counts mod 64, so 64 is handled apart; count 10 sets bits 10 to 63
            // and leaves bits 0 to 9 clear.
            mask = count == 64 ? 0L : -1L << count;
            extraMasks = new long[0];
        } else {
            mask = 0L;
            // Count 100 gives one extra word, and 100 & 63 is 36, so its bits 36 and up stand for
            // element 100 onward.
            extraMasks = new long[(count - 1) >>> 6];
            if ((count & 63) != 0) {
                extraMasks[extraMasks.length - 1] = -1L << count;
            }
        }
    }
}
