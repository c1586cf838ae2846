/*
 * An int range whose bounds and step are fixed at construction and never change.
 */
package unnamed;

import java.util.Iterator;

/**
 * The ints from first to last inclusive, step apart.
 */
public final class SteppedIntRange implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public SteppedIntRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        // Each call returns a new iterator, so the range can be walked any number of times.
        return new RangeIterator(first, last, step);
    }
}
