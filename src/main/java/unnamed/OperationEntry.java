/*
 * Pairs a PendingOperation with the SuspendLambdaBase waiting on it; both are fixed at
 * construction.
 */
package unnamed;

/** A queued operation with the continuation waiting for it. */
public final class OperationEntry {
    public final PendingOperation operation;
    public final SuspendLambdaBase continuation;

    public OperationEntry(PendingOperation operation, SuspendLambdaBase continuation) {
        this.operation = operation;
        this.continuation = continuation;
    }
}
