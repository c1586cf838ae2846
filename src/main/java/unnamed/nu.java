package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/**
 * kotlin.coroutines.jvm.internal.ContinuationImpl under the renamed build's name. n is
 * invokeSuspend under its renamed name: subclasses override either one, the other forwards to it.
 */
public abstract class nu extends BaseContinuation implements wv {
    public nu(Continuation completion) {
        super(completion);
    }

    public Object n(Object result) {
        return invokeSuspend(result);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return n(result);
    }

    @Override
    public wv b() {
        CoroutineStackFrame caller = getCallerFrame();
        return caller instanceof wv ? (wv) caller : null;
    }
}
