/*
 * Wraps the finished value of a pending result.
 */
package unnamed;

/** The state of a pending result once it has its value. */
public final class CompletedState {
    public final Object value;

    public CompletedState(Object value) {
        this.value = value;
    }
}
