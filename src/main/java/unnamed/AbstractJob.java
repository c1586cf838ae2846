package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A job that runs a coroutine in its context. onSuccess gets the final state after completion,
 * onError the state when the job resumes its caller; by default both do nothing.
 */
public abstract class AbstractJob extends JobSupport {
    public final CoroutineContext context;

    public AbstractJob(CoroutineContext context, boolean active) {
        super(active);
        this.context = context;
    }

    public boolean handlesException() {
        return false;
    }

    public void onSuccess(Object state) {
    }

    public void onError(Object state) {
    }
}
