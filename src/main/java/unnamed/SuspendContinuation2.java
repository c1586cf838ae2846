/*
 * Resume frame for a suspending call in owner. Its fields keep the call's locals and label between
 * suspensions. invokeSuspend saves the result, sets the top bit of labelBits and re-enters
 * owner.handle with this frame.
 */
package unnamed;

import io.ktor.client.statement.HttpResponse;

public final class SuspendContinuation2 extends BaseContinuation {
    public final ContinuationHandler owner;
    public Object outcome;
    public SuspendLambdaBase frame;
    public Throwable exception;
    public HttpResponse caller;
    public int labelBits;
    public Object result;

    public SuspendContinuation2(ContinuationHandler continuationHandler, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = continuationHandler;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.outcome = result;
        // Sets only the sign bit, leaving the lower bits of labelBits as they were.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}
