/*
 * A lazy sequence in which each iterator starts from the seed and feeds every value to next until
 * it returns null.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Kotlin's generateSequence(seed, next) (kind 3): the seed's value, then next of each value until
 * it gives null.
 */
public final class ChainSequence implements Sequence {
    public final Function0 seed;
    public final Function1 next;
    public final byte kind;

    public ChainSequence(Function0 seed, Function1 next, byte kind) {
        this.seed = seed;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private Object item;
            private boolean started;

            private void advance() {
                // The seed runs once per iterator, only on the first hasNext or next, so building
                // the sequence costs nothing.
                if (!started) {
                    started = true;
                    item = seed.invoke();
                }
            }

            @Override
            public boolean hasNext() {
                advance();
                return item != null;
            }

            @Override
            public Object next() {
                advance();
                if (item == null) {
                    throw new NoSuchElementException();
                }
                Object current = item;
                // The successor is computed here, before the current value is returned; seed 1
                // with next x -> x < 3 ? x + 1 : null gives 1, 2, 3.
                item = next.invoke(current);
                return current;
            }
        };
    }
}
