package unnamed;

/** A sequence over an iterable (Kotlin's asSequence): b is the iterable. */
public final class uq {
    public final Object b;

    public uq(Object iterable) {
        this.b = iterable;
    }
}
