/*
 * Backs coroutine frames with Kotlin's ContinuationImpl. invokeSuspend passes a result on,
 * rethrowing it if it is a failure. The create overload called by Kotlin swaps its arguments and
 * calls the one subclasses override.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The continuation of a compiled suspend body, on Kotlin's own ContinuationImpl: invokeSuspend runs
 * the body; a lambda body builds its fresh copy in create(completion, value), which serves
 * Kotlin's create(value, completion).
 */
public abstract class BaseContinuation extends ContinuationImpl {
    public final Continuation completion;

    public BaseContinuation(Continuation completion) {
        // This constructor takes its coroutine context from completion; the other constructor sets
        // the context explicitly.
        super(completion);
        this.completion = completion;
    }

    public BaseContinuation(Continuation completion, CoroutineContext context) {
        super(completion, context);
        this.completion = completion;
    }

    /** The body's next step; a frame without a body of its own passes the result on. */
    @Override
    public Object invokeSuspend(Object result) {
        // throwOnFailure rethrows the stored exception when the result is a failure; otherwise the
        // value is returned unchanged.
        ResultKt.throwOnFailure(result);
        return result;
    }

    public Continuation create(Continuation completion, Object value) {
        // Calling create on a subclass that does not override it fails at once.
        throw new UnsupportedOperationException("create(Continuation, Object) has not been overridden");
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The arguments are swapped, so Kotlin's create(value, completion) reaches the overridable
        // create(completion, value).
        return create(completion, value);
    }
}
