/*
 * Immutable triple of untyped values, stored as first, second and third in the order of the
 * constructor's arguments.
 */
package unnamed;

/** A triple of values, as kotlin.Triple (first, second, third). */
public final class ValueTriple {
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueTriple(Object c, Object d, Object e) {
        this.first = c;
        this.second = d;
        this.third = e;
    }
}
