/*
 * Hex-formats a byte range of a long directly into a byte array, using a table of digit pairs so
 * each byte costs one lookup.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Coroutine helpers. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /**
     * Writes the bytes from startByte (inclusive) to endByte (exclusive) of value, most
     * significant first, as two lower-case hex digits each into dst from dstOffset.
     */
    public static void writeHex(long value, byte[] dst, int dstOffset, int startByte, int endByte) {
        // dst needs room for 2 * (endByte - startByte) bytes, starting at dstOffset.
        int at = dstOffset;
        for (int i = startByte; i < endByte; i++) {
            // Byte i counts from the top: i = 0 shifts by 56 to take the highest byte, and i = 7
            // shifts by 0 for the lowest. Each table entry holds the first digit in bits 8 to 15
            // and the second digit in its low 8 bits.
            int pair = HexUtils.HEX_LOWER_PAIRS[(int) (value >>> ((7 - i) * 8)) & 0xff];
            dst[at++] = (byte) (pair >> 8);
            dst[at++] = (byte) pair;
        }
    }
}
