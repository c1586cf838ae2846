/*
 * A two-argument suspend lambda that, when run in a coroutine scope, builds a LastMessageUpdater
 * from its two shared values and hands it to the controller's applyUpdate. The variant byte is
 * carried into every copy and passed on as the updater's own variant; this is the only difference
 * between the two branches. invoke makes a fresh copy bound to the given continuation and runs its
 * body at once. The body returns Unit without suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FlowCollectorLambda extends SuspendLambda implements Function2 {
    public final byte variant;
    public final AppContext controller;
    public final SharedValue firstSource;
    public final SharedValue secondSource;

    public FlowCollectorLambda(AppContext chatController, SharedValue firstSource,
                               SharedValue secondSource, Continuation continuation, byte variant) {
        // Arity 2 matches Function2, whose arguments are a coroutine scope and a continuation.
        super(2, continuation);
        this.variant = variant;
        this.controller = chatController;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) obj;
        switch (variant) {
            case 0:
                ((FlowCollectorLambda) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            default:
                ((FlowCollectorLambda) create(continuation, scope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        switch (variant) {
            case 0:
                // Each run gets a new instance with the same sources and variant. The scope
                // argument is not kept.
                return new FlowCollectorLambda(this.controller, this.firstSource, this.secondSource, continuation, (byte) 0);
            default:
                return new FlowCollectorLambda(this.controller, this.firstSource, this.secondSource, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit;
        switch (variant) {
            case 0:
                unit = Unit.INSTANCE;
                // A failed result passed in on resumption is rethrown before any update is built.
                ResultKt.throwOnFailure(obj);
                SharedValue first = this.firstSource;
                SharedValue second = this.secondSource;
                // Lambda variant 0 builds updater variant 0, so the two lambda variants map
                // one-to-one onto the two updater variants.
                LastMessageUpdater updater = new LastMessageUpdater(first, second, (byte) 0);
                ChatMessage2 defaultMessage = AppContext.DEFAULT_MESSAGE;
                this.controller.applyUpdate(updater);
                return unit;
            default:
                unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(obj);
                SharedValue firstValue = this.firstSource;
                SharedValue secondValue = this.secondSource;
                LastMessageUpdater otherUpdater = new LastMessageUpdater(firstValue, secondValue, (byte) 1);
                ChatMessage2 sharedMessage = AppContext.DEFAULT_MESSAGE;
                this.controller.applyUpdate(otherUpdater);
                return unit;
        }
    }
}
