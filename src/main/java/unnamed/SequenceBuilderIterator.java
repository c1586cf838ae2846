/*
 * Turns a suspended producer into a pull iterator of Integer values. hasNext resumes the stored
 * continuation while the state is 0 and loops until the state shows a parked value (3) or
 * completion (4). next returns the parked value and drops back to 0, so the following hasNext
 * resumes the producer again. resumeWith, called when the producer finishes, rethrows a failure or
 * sets state 4, and a producer that returns without changing the state leaves it at 5, so hasNext
 * throws the failure exception.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterator driven by a continuation. State 3 holds a ready value, 4 means done and 5 failed.
 */
public final class SequenceBuilderIterator implements Iterator, Continuation, KMappedMarker {
    public byte state;
    public Integer nextValue;
    public Continuation nestedIterator;

    public final RuntimeException stateException() {
        byte current = this.state;
        if (current == 4) {
            return new NoSuchElementException();
        }
        if (current == 5) {
            return new IllegalStateException("Iterator has failed.");
        }
        return new IllegalStateException("Unexpected state of the iterator: " + this.state);
    }

    @Override // unnamed.Continuation
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override // unnamed.Continuation
    public void resumeWith(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.state = (byte) 4;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        while (true) {
            byte current = this.state;
            if (current != 0) {
                if (current == 1) {
                    throw null;
                }
                if (current != 2 && current != 3) {
                    if (current == 4) {
                        return false;
                    }
                    throw stateException();
                }
                return true;
            }
            // Set to failed before resuming, so an exception from the producer leaves state 5; the
            // field is cleared first so this continuation is not resumed twice, and getClass()
            // throws when none is stored.
            this.state = (byte) 5;
            Continuation continuation = this.nestedIterator;
            continuation.getClass();
            this.nestedIterator = null;
            continuation.resumeWith(Unit.INSTANCE);
        }
    }

    @Override // java.util.Iterator
    public Object next() {
        byte current = this.state;
        if (current == 0 || current == 1) {
            if (hasNext()) {
                return next();
            }
            Logger.noSuchElement();
            return null;
        } else if (current == 2) {
            this.state = (byte) 1;
            throw null;
        } else if (current == 3) {
            this.state = (byte) 0;
            Integer value = this.nextValue;
            // Cleared so the iterator no longer holds a reference to the value it just returned.
            this.nextValue = null;
            return value;
        } else {
            throw stateException();
        }
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
