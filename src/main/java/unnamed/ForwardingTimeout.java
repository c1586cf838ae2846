/*
 * Passes clearDeadline and clearTimeout to its delegate and returns what the delegate returns.
 * Replacing delegate sends later calls to the new one.
 */
package unnamed;

/** okio's ForwardingTimeout: a timeout that stands for its delegate, which can be swapped. */
public class ForwardingTimeout extends IoTimeout {
    public IoTimeout delegate;

    public ForwardingTimeout(IoTimeout delegate) {
        this.delegate = delegate;
    }

    @Override
    public IoTimeout clearDeadline() {
        return delegate.clearDeadline();
    }

    @Override
    public IoTimeout clearTimeout() {
        return delegate.clearTimeout();
    }
}
