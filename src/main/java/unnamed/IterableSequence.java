/*
 * Holds the source iterable as an untyped Object, set once at construction.
 */
package unnamed;

/** A sequence over an iterable (Kotlin's asSequence): iterable is the iterable. */
public final class IterableSequence {
    public final Object iterable;

    public IterableSequence(Object iterable) {
        this.iterable = iterable;
    }
}
