/*
 * Interceptors shaped as a three-argument function of context, subject and continuation. Every
 * call returns Unit at once, without suspending. The handler, completion and kind are only stored
 * on the object.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * A pipeline interceptor around a handler, its role told by kind (0: call failures on receive,
 * 1: request failures, 2: request body transform). PhasePipeline runs its interceptors one after
 * another rather than nested, so there is no later step for it to guard: it lets the subject
 * through unchanged.
 */
public final class SafeCollectorRunner implements Function3<Object, Object, Continuation, Object> {
    public final Object handler;
    public final Continuation completion;
    public final byte kind;

    public SafeCollectorRunner(Object handler, Continuation completion, byte kind) {
        this.handler = handler;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object context, Object subject, Continuation continuation) {
        // Returning Unit rather than COROUTINE_SUSPENDED tells the caller this step finished
        // synchronously.
        return Unit.INSTANCE;
    }
}
