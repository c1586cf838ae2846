/*
 * A callback that receives the throwable that caused the cancellation.
 */
package unnamed;

/** Called with the cause when a waiting operation is cancelled. */
public interface CancelHandler {
    void invoke(Throwable cause);
}
