/*
 * Subclasses implement matches, whose result is returned as an Object rather than a boolean.
 */
package unnamed;

/** A one-argument test (a FilteringSequence's predicate); matches applies it. */
public abstract class ItemPredicate {
    public abstract Object matches(Object value);
}
