/*
 * Only throwIfReached is forwarded. Any other Timeout setting made on this object stays its own
 * and is not sent to the delegate.
 */
package unnamed;

/**
 * A deadline that forwards to another one, which can be swapped out.
 */
public final class DelegatingTimeout extends Deadline {
    /**
     * Public and mutable, so the target deadline can be replaced while this wrapper is in use.
     */
    public Deadline delegate;

    public DelegatingTimeout(Deadline delegate) {
        this.delegate = delegate;
    }

    @Override
    public void throwIfReached() throws java.io.IOException {
        delegate.throwIfReached();
    }
}
