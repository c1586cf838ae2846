package unnamed;

/** A value made lazily from its source and kept (kind 6: a prompt's platform callback). */
public final class ContinuationHandler {
    public final byte kind;
    public final Object source;
    public Object cached;

    public ContinuationHandler(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }
}
