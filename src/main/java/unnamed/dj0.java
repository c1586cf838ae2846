package unnamed;

/** Two blocks run one after the other on the same value (kind 2: the earlier set-up, then the new one). */
public final class dj0 implements yd0 {
    public final yd0 first;
    public final yd0 then;
    public final byte kind;

    public dj0(yd0 first, yd0 then, byte kind) {
        this.first = first;
        this.then = then;
        this.kind = kind;
    }

    @Override
    public Object h(Object obj) {
        first.h(obj);
        then.h(obj);
        return l32.a;
    }
}
