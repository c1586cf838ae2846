/*
 * Wraps a byte so that ordering and printing treat it as an unsigned value from 0 to 255, while
 * equality and hashing use the raw byte.
 */
package unnamed;

public final class UnsignedByte implements Comparable {
    public final byte value;

    public UnsignedByte(byte value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        byte other = ((UnsignedByte) obj).value;
        // Masking with 0xff makes (byte) -1 compare as 255, above (byte) 1, which stays 1.
        return Integer.compare(this.value & 0xff, other & 0xff);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof UnsignedByte) {
            byte other = ((UnsignedByte) obj).value;
            byte own = this.value;
            if (own == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Byte.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Printed unsigned, so (byte) -128 shows as "128".
        return String.valueOf(this.value & 0xff);
    }
}
