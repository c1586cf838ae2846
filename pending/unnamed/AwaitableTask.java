package unnamed;

/**
 * Task handle: a stored failure, completion and cancellation flags, and two ways to await.
 */
public interface AwaitableTask {
    Throwable getFailure();
    void setFailure(Throwable cause);
    ud getDispatcherState();
    Object tryAwait(lu continuation);
    Object awaitSuspend(lu continuation);
    boolean isCancelled();
    boolean isCompleted();
}
