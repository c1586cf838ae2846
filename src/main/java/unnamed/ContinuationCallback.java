/*
 * When onCancelled is called, resumes the stored continuation with Unit rather than with the
 * cause, and reports that it is not cancellable.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
public final class ContinuationCallback extends JobNode {
    public final Continuation continuation;

    public ContinuationCallback(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        continuation.resumeWith(Unit.INSTANCE);
    }
}
