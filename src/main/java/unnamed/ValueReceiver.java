/*
 * Single-method callback that consumes one untyped value.
 */
package unnamed;

/** A receiver of one value (receive). */
public interface ValueReceiver {
    void receive(Object value);
}
