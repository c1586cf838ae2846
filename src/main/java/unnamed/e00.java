package unnamed;

/** A filtered sequence (Kotlin's FilteringSequence): b is the source, c the predicate. */
public final class e00 {
    public final Object b;
    public final Object c;

    public e00(Object source, Object predicate) {
        this.b = source;
        this.c = predicate;
    }
}
