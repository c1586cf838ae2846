/*
 * Gives an ArrayPool 768-element int arrays filled with -1. Arrays handed back are refilled with
 * -1 over their whole length, so a reused array looks like a new one.
 */
package unnamed;

import java.util.Arrays;

public final class NegativeOneIntArrayPool extends ArrayPool {
    public NegativeOneIntArrayPool(int i) {
        super(i);
    }

    @Override
    public final Object create() {
        int[] array = new int[768];
        for (int i = 0; i < 768; i++) {
            array[i] = -1;
        }
        return array;
    }

    @Override
    public final Object reset(Object obj) {
        int[] array = (int[]) obj;
        Arrays.fill(array, 0, array.length, -1);
        return array;
    }
}
