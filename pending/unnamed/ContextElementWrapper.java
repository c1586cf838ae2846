package unnamed;

/**
 * Context element under the shared KEY. minusKey, plus and get delegate to k82, and fold applies
 * the operation once, to this element.
 */
public final class ContextElementWrapper implements jv {
    public static final f30 KEY = new f30((byte) 26);
    public final w71 source;

    public ContextElementWrapper(w71 source) {
        this.source = source;
    }

    @Override
    public final lv minusKey(kv key) {
        return k82.e0(this, key);
    }

    @Override
    public final kv getKey() {
        return KEY;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.g(initial, this);
    }

    @Override
    public final lv plus(lv context) {
        return k82.k0(this, context);
    }

    @Override
    public final jv get(kv key) {
        return k82.X(this, key);
    }
}
