/*
 * Fixes capacity at construction and leaves create and reset to subclasses. reset returns the
 * instance to hand out again.
 */
package unnamed;

/**
 * A pool of reusable instances: create makes a new one, reset readies a returned one for reuse.
 */
public abstract class ArrayPool {
    public final int capacity;

    public ArrayPool(int capacity) {
        this.capacity = capacity;
    }

    public abstract Object create();

    public abstract Object reset(Object instance);
}
