/*
 * A pool of IntArrayHolder objects: create makes a holder with an empty list, and reset hands
 * every array it holds to IntArrayCache, then empties the list before the holder is reused.
 */
package unnamed;

import java.util.ArrayList;

public final class IntArrayPool extends ArrayPool {
    @Override
    public final Object create() {
        IntArrayHolder intArrayHolder = new IntArrayHolder();
        intArrayHolder.arrays = new ArrayList<>();
        return intArrayHolder;
    }

    public IntArrayPool(int i) {
        super(i);
    }

    // Hands every held array back to the shared cache before the holder is reused
    @Override
    public final Object reset(Object obj) {
        IntArrayHolder intArrayHolder = (IntArrayHolder) obj;
        ArrayList<int[]> arrays = intArrayHolder.arrays;
        for (int[] arr : arrays) {
            IntArrayCache intArrayCache = IntArrayCache.INSTANCE;
            intArrayCache.recycle(arr);
        }
        // Clearing matters because the arrays now belong to the cache, and the holder must not
        // keep handing them out.
        arrays.clear();
        return intArrayHolder;
    }
}
