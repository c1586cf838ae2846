/*
 * checkRadix(16) returns 16 and checkRadix(37) throws. Returning the radix lets a caller check it
 * and use it in one expression.
 */
package unnamed;

public final class RadixChecks {
    private RadixChecks() {
    }

    /** Returns radix when it lies within Character.MIN_RADIX..MAX_RADIX, else throws. */
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }
}
