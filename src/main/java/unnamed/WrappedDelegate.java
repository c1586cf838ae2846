/*
 * Pairs a fixed byte tag with delegate and cached slots that start null for callers to fill.
 */
package unnamed;

/** A lazily made value kept beside what it was made for (kind 12: a prompt's cancellation signal). */
public final class WrappedDelegate {
    public final byte kind;
    public Object delegate;
    public Object cached;

    public WrappedDelegate(byte kind) {
        this.kind = kind;
    }
}
