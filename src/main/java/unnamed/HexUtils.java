/*
 * Builds hex lookup tables once, when the class loads. One encodes a byte value as two lowercase
 * digits; the other decodes a character code to its digit value.
 */
package unnamed;

public abstract class HexUtils {

    /**
     * Each entry packs two lowercase hex characters: the high nibble's digit in bits 8 to 15 and
     * the low nibble's in bits 0 to 7. For 171 (0xAB), high 10 gives 'a' and low 11 gives 'b', so
     * the entry is ('a' << 8) | 'b'.
     */
    public static final int[] HEX_LOWER_PAIRS;

    /**
     * Indexed by character code from 0 to 255, so 'f' and 'F' both map to 15.
     */
    public static final long[] HEX_DECODE_LONG;

    static {
        HEX_LOWER_PAIRS = new int[256];
        for (int value = 0; value < 256; value++) {
            int high = value >> 4;
            int low = value & 15;
            String lowerDigits = "0123456789abcdef";
            HEX_LOWER_PAIRS[value] = (lowerDigits.charAt(high) << 8) | lowerDigits.charAt(low);
        }
        for (int value = 0; value < 256; value++) {
            int high = value >> 4;
            int low = value & 15;
            String upperDigits = "0123456789ABCDEF";
            upperDigits.charAt(high);
            upperDigits.charAt(low);
        }
        // Decoding tables: digit character to its value, -1 for any other character
        int[] intTable = new int[256];
        for (int index = 0; index < 256; index++) {
            intTable[index] = -1;
        }
        String lowerDigits = "0123456789abcdef";
        for (int index = 0; index < lowerDigits.length(); index++) {
            intTable[lowerDigits.charAt(index)] = index;
        }
        String upperDigits = "0123456789ABCDEF";
        for (int index = 0; index < upperDigits.length(); index++) {
            intTable[upperDigits.charAt(index)] = index;
        }
        long[] longTable = new long[256];
        for (int index = 0; index < 256; index++) {
            longTable[index] = -1;
        }
        for (int index = 0; index < lowerDigits.length(); index++) {
            longTable[lowerDigits.charAt(index)] = index;
        }
        // The uppercase pass runs after the lowercase pass. The two strings share only '0' to '9',
        // which get the same values either way.
        for (int index = 0; index < upperDigits.length(); index++) {
            longTable[upperDigits.charAt(index)] = index;
        }
        HEX_DECODE_LONG = longTable;
    }
}
