/*
 * Acts as a suspend block that takes a scope. invoke makes a fresh task bound to the continuation
 * and runs it, and invokeSuspend calls screen.search once with the stored query.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Runs one search of a query screen; the job is cancelled when the query changes again. */
public final class QueryUpdateTask extends SuspendLambdaBody implements Function2 {
    public final QueryScreen screen;
    public final String query;
    public int label;

    public QueryUpdateTask(QueryScreen screen, String query, Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
        this.query = query;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((QueryUpdateTask) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new QueryUpdateTask(screen, query, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label == 0) {
            // label moves to 1 before the call, so when search suspends and later resumes this
            // method, the search is skipped and Unit is returned.
            label = 1;
            Object done = screen.search(query, this);
            // The suspension marker is passed up unchanged, so the caller knows the task has not
            // finished yet.
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }
}
