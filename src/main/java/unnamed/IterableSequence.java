package unnamed;

/** A sequence over an iterable (Kotlin's asSequence): b is the iterable. */
public final class IterableSequence {
    public final Object iterable;

    public IterableSequence(Object iterable) {
        this.iterable = iterable;
    }
}
