/*
 * A continuation step that is chained to the step awaiting its result.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A step of a suspended call: resuming it runs invokeSuspend with the result and, unless the step
 * suspended again, resumes the caller with what it returned.
 */
public abstract class SuspendStep implements Resumable {
    public final Resumable completion;

    public SuspendStep(Resumable completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resume(Object result) {
        Object next = invokeSuspend(result);
        // COROUTINE_SUSPENDED means this step will be resumed later, so the caller keeps waiting;
        // a null completion ends the chain and the value is dropped.
        if (next != IntrinsicsKt.getCOROUTINE_SUSPENDED() && completion != null) {
            completion.resume(next);
        }
    }
}
