package unnamed;

/** okio's ForwardingTimeout: a timeout that stands for its delegate e, which can be swapped. */
public class nb0 extends nv1 {
    public nv1 e;

    public nb0(nv1 delegate) {
        this.e = delegate;
    }

    @Override
    public nv1 a() {
        return e.a();
    }

    @Override
    public nv1 b() {
        return e.b();
    }
}
