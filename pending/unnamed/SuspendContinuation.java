package unnamed;

/**
 * Only passes the parent continuation and an explicit context to BaseContinuation.
 */
public final class SuspendContinuation extends BaseContinuation {
    public SuspendContinuation(Continuation continuation, Headers coroutineContext) {
        super(continuation, coroutineContext);
    }
}
