/*
 * Gives fire-and-forget coroutines a completion that needs no scope. A normal result is ignored,
 * and a failure surfaces as an exception thrown out of resumeWith on whichever thread completes
 * the coroutine.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Completions for coroutines that are started without anyone awaiting them. */
public final class Coroutines {
    /** A completion with the empty context: a result is dropped, a failure is rethrown. */
    public static final Continuation COMPLETION = new Continuation() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            // throwOnFailure does nothing for a success and rethrows the Result's exception for a
            // failure.
            ResultKt.throwOnFailure(result);
        }
    };

    private Coroutines() {
    }
}
