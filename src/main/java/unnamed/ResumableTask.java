/*
 * Links continuation frames through Resumable: resuming a task runs its invokeSuspend and passes a
 * finished value up to its caller, so tasks form a chain. When the caller is a Continuation, it
 * becomes the frame's completion and lends its context; otherwise the empty context is used.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A continuation frame whose caller is a Resumable: resuming it runs invokeSuspend and, unless
 * the body suspended again, resumes the caller with what it returned.
 */
public abstract class ResumableTask extends BaseContinuation implements Resumable {
    public final Resumable caller;

    public ResumableTask(Resumable caller) {
        super(caller instanceof Continuation ? (Continuation) caller : null,
                caller instanceof Continuation ? ((Continuation) caller).getContext() : EmptyCoroutineContext.INSTANCE);
        this.caller = caller;
    }

    @Override
    public void resume(Object result) {
        Object next = invokeSuspend(result);
        // COROUTINE_SUSPENDED means the body will be resumed later, so the caller must not be
        // resumed yet; a null caller ends the chain here.
        if (next != IntrinsicsKt.getCOROUTINE_SUSPENDED() && caller != null) {
            caller.resume(next);
        }
    }
}
