/*
 * Pairs each element with its index lazily, as elements are read.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

/** Iterates the elements of a fresh source iterator, each with its index (kotlin's withIndex). */
public final class IndexedIterable implements Iterable {
    public final Function0 iteratorFactory;
    public final byte kind;

    public IndexedIterable(Function0 iteratorFactory, byte kind) {
        this.iteratorFactory = iteratorFactory;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        // The factory is invoked on every iterator() call, so each pass gets a fresh source and
        // counts from 0 again; kind plays no part.
        return new IndexedIterator((Iterator) this.iteratorFactory.invoke());
    }
}
