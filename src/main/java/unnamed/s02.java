package unnamed;

/** kotlin.Triple under the renamed build's name (c, d, e). */
public final class s02 {
    public final Object c;
    public final Object d;
    public final Object e;

    public s02(Object c, Object d, Object e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
