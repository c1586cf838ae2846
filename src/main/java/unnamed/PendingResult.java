/*
 * Completes one waiting coroutine once, however many parties call resumeWith; only the first value
 * is recorded and passed on.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/** A result a coroutine waits for; the first resume completes it and the rest are dropped. */
public final class PendingResult {
    public final Continuation continuation;
    private Object state;

    public PendingResult(Continuation continuation) {
        this.continuation = continuation;
    }

    public synchronized Object getState() {
        return state;
    }

    public void resumeWith(Object value) {
        synchronized (this) {
            if (state instanceof CompletedState) {
                return;
            }
            state = new CompletedState(value);
        }
        // The resume happens outside the lock. A FailureResult becomes a Kotlin failure result, so
        // the coroutine sees its exception thrown.
        continuation.resumeWith(value instanceof FailureResult
                ? ResultKt.createFailure(((FailureResult) value).exception) : value);
    }
}
