/*
 * Walks ints from first toward last by step. next boxes each value for Iterator callers, while
 * nextInt gives the plain int.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class RangeIterator implements Iterator<Integer> {
    public final int last;
    public final int step;
    public boolean hasMore;
    public int next;

    public RangeIterator(int first, int last, int step) {
        this.last = last;
        this.step = step;
        // With first 5, last 1 and step -2 it yields 5, 3, 1; with step 1 it yields nothing.
        this.hasMore = step > 0 ? first <= last : first >= last;
        this.next = first;
    }

    public int nextInt() {
        if (!hasMore) {
            throw new NoSuchElementException();
        }
        int value = next;
        // The walk stops only when next equals last, so last is expected to lie a whole number of
        // steps from first.
        if (value == last) {
            hasMore = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
