/*
 * Wraps an iterator without buffering, and hasNext defers to the source.
 */
package unnamed;

import java.util.Iterator;

/** Walks source, handing out each element with its position, counting from 0. */
public final class IndexedIterator implements Iterator {
    public final Iterator source;
    public int index;

    public IndexedIterator(Iterator source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public Object next() {
        // The post-increment hands out the current index and then advances it, so the first
        // element gets 0 and the second gets 1.
        return new IndexedEntry(this.index++, this.source.next());
    }
}
