package unnamed;

public final class LoaderContinuation extends nu {
    public Object result;
    public int label;
    public final SuspendLoader owner;
    public LoaderContinuation(SuspendLoader loader, nu continuation) {
        super(continuation);
        owner=loader;
    }
    @Override
    public final Object n(Object result) {
        this.result = result;
        // Sets the top bit of label before load is entered again with this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
