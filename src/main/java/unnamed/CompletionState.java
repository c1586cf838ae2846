/*
 * A job state that reports whether it is active and, by default, carries no handler list or node.
 */
package unnamed;

/** The state of a job that has not completed; it may carry its handlers. */
public interface CompletionState {
    boolean isActive();

    default HandlerList getSnapshot() {
        return null;
    }

    default JobNode getList() {
        return null;
    }
}
