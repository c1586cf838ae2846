/*
 * Contract for a task a coroutine can await, with a settable failure cause and flags for
 * completion and cancellation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface AwaitableTask {
    Throwable getFailure();
    void setFailure(Throwable cause);
    DispatcherState getDispatcherState();
    Object tryAwait(Continuation continuation);
    Object awaitSuspend(Continuation continuation);
    boolean isCancelled();
    boolean isCompleted();
}
