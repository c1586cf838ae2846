/*
 * Holds only the two parts of a filtered sequence, both typed as Object; it does no filtering
 * itself.
 */
package unnamed;

/** A filtered sequence (Kotlin's FilteringSequence): its source sequence and its predicate. */
public final class FilteringSequence {
    public final Object source;
    public final Object predicate;

    public FilteringSequence(Object source, Object predicate) {
        this.source = source;
        this.predicate = predicate;
    }
}
