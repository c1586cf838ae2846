/*
 * recycle pushes a spare array onto a synchronized stack and drops the array once 64 are held.
 * INSTANCE is the single store shared by all callers.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Shared store of spare int arrays, bounded in size.
 */
public final class IntArrayCache {
    public static final IntArrayCache INSTANCE = new IntArrayCache();
    private static final int MAX_ARRAYS = 64;
    private final ArrayDeque<int[]> arrays = new ArrayDeque<>();

    public synchronized void recycle(int[] array) {
        if (arrays.size() < MAX_ARRAYS) {
            arrays.push(array);
        }
    }
}
