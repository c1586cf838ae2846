/*
 * A cancellable continuation whose cancellation cause comes from the awaited job's own state,
 * falling back to the parent's cancellation only when that job gives no cause.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Job;
public final class AwaitContinuation extends CancellableContinuationImpl {

    public final Job job;

    public AwaitContinuation(Continuation completion, Job job) {
        // Resume mode 1 is the library's cancellable mode.
        super(completion, 1);
        this.job = job;
    }

    @Override
    public final String nameString() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable getContinuationCancellationCause(Job parent) {
        Throwable rootCause;
        Object state = ((kotlinx.coroutines.JobSupport) job).getState$kotlinx_coroutines_core();
        FinishingState finishing = state instanceof FinishingState ? (FinishingState) state : null;
        // The order of preference is the root cause of a job still finishing, then the exception a
        // job completed with, then the parent's cancellation exception.
        return (finishing == null || (rootCause = finishing.getRootCause()) == null) ? state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : parent.getCancellationException() : rootCause;
    }
}
