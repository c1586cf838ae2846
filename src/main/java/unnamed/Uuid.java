/*
 * A 128-bit identifier stored as two longs. Ordering compares the most-significant half first and
 * then the least, both unsigned. Equality requires both halves to match, and the hash combines
 * them with xor. toString writes the 36-character hyphenated hex form.
 */
package unnamed;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public final class Uuid implements Comparable, Serializable {
    public static final Uuid NIL = new Uuid(0L, 0L);
    public final long mostSigBits;
    public final long leastSigBits;

    public Uuid(long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    @Override
    public final int compareTo(Object obj) {
        Uuid uuid = (Uuid) obj;
        uuid.getClass();
        long otherMost = uuid.mostSigBits;
        long ownMost = this.mostSigBits;
        if (ownMost != otherMost) {
            // The comparison is unsigned, so 0x8000000000000000 ranks above 0x7FFFFFFFFFFFFFFF
            // instead of below it as a signed compare would put it.
            return Long.compareUnsigned(ownMost, otherMost);
        }
        return Long.compareUnsigned(this.leastSigBits, uuid.leastSigBits);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Uuid)) {
            return false;
        }
        Uuid uuid = (Uuid) obj;
        long otherMost = uuid.mostSigBits;
        return this.mostSigBits == otherMost && this.leastSigBits == uuid.leastSigBits;
    }

    @Override
    public final int hashCode() {
        // Equal halves cancel in the xor, so (5, 5) and (3, 3) both hash as Long.hashCode(0).
        return Long.hashCode(this.mostSigBits ^ this.leastSigBits);
    }

    @Override
    public final String toString() {
        // Hex groups of 8-4-4-4-12 characters separated by '-' (45).
        long most = this.mostSigBits;
        byte[] chars = new byte[36];
        // Bytes 0 to 4, 4 to 6 and 6 to 8 of the high half fill 8, 4 and 4 characters, and bytes 0
        // to 2 and 2 to 8 of the low half fill 4 and 12. This matches offsets 0, 9, 14, 19 and 24,
        // with dashes at 8, 13, 18 and 23.
        CoroutineUtils.writeHex(most, chars, 0, 0, 4);
        chars[8] = 45;
        CoroutineUtils.writeHex(most, chars, 9, 4, 6);
        chars[13] = 45;
        CoroutineUtils.writeHex(most, chars, 14, 6, 8);
        chars[18] = 45;
        long least = this.leastSigBits;
        CoroutineUtils.writeHex(least, chars, 19, 0, 2);
        chars[23] = 45;
        CoroutineUtils.writeHex(least, chars, 24, 2, 8);
        // Every byte is an ASCII hex digit or dash, so UTF-8 decoding maps each byte to exactly
        // one character.
        return new String(chars, StandardCharsets.UTF_8);
    }
}
