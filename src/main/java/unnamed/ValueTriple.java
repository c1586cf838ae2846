package unnamed;

/** kotlin.Triple under the renamed build's name (c, d, e). */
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
