/*
 * A job that hands its outcome to a stored continuation: success resumes it through its
 * interceptor, and error resumes it directly, both with the value wrapped by ProbeFrame.wrap; the
 * continuation also serves as the parent handle when it implements ParentHandle.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class DeferredAdapter extends AbstractJob implements ParentHandle {
    public final Continuation deferred;

    public DeferredAdapter(Continuation continuation, CoroutineContext context) {
        super(context, true);
        this.deferred = continuation;
    }

    @Override
    public final boolean handlesException() {
        return true;
    }

    @Override
    public final ParentHandle getParent() {
        Continuation continuation = this.deferred;
        if (continuation instanceof ParentHandle) {
            return (ParentHandle) continuation;
        }
        return null;
    }

    public void onCancelling() {
    }

    @Override
    public void onSuccess(Object obj) {
        // intercepted routes the resume through the continuation's dispatcher, whereas onError
        // resumes on the current thread.
        IntrinsicsKt.intercepted(this.deferred).resumeWith(ProbeFrame.wrap(obj));
    }

    @Override
    public void onError(Object obj) {
        Continuation continuation = this.deferred;
        continuation.resumeWith(ProbeFrame.wrap(obj));
    }
}
