/*
 * A single cancel method taking an optional cause object.
 */
package unnamed;

/** Work that can be cancelled (cancel, with a cause or none). */
public interface Cancellable {
    void cancel(Object cause);
}
