/*
 * Lazily walks the sequence's source iterable and yields only the items its predicate matches.
 * state is the lookahead: -1 means not yet computed, 0 means exhausted, and 1 means nextValue
 * holds a matching item. hasNext and next call computeNext only from -1, so repeated hasNext calls
 * never skip an item, and next clears nextValue and returns state to -1.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteringIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;
    public int state;
    public Object nextValue;
    public final FilteringSequence sequence;

    public FilteringIterator(FilteringSequence sequence) {
        this.sequence = sequence;
        // Takes the iterator once, here; sequence.source must be an IterableSequence or the cast
        // throws ClassCastException.
        this.iterator = ((Iterable) ((IterableSequence) sequence.source).iterable).iterator();
        this.state = -1;
    }

    public final void computeNext() {
        while (true) {
            Iterator iterator = this.iterator;
            if (!iterator.hasNext()) {
                this.state = 0;
                return;
            }
            Object item = iterator.next();
            // Items that fail the predicate are consumed and dropped, so the loop runs until a
            // match or the end.
            if ((Boolean) ((ItemPredicate) this.sequence.predicate).matches(item)) {
                this.nextValue = item;
                this.state = 1;
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            computeNext();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            computeNext();
        }
        if (this.state == 0) {
            // When nothing remains, the call is reported through Logger.noSuchElement and null is
            // returned.
            Logger.noSuchElement();
            return null;
        }
        Object result = this.nextValue;
        this.nextValue = null;
        this.state = -1;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
