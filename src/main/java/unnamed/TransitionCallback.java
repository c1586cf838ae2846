/*
 * Single-method callback that receives the holder whose transition has finished.
 */
package unnamed;

/** Told when a transition is complete. */
public interface TransitionCallback {
    void complete(TransitionHolder holder);
}
