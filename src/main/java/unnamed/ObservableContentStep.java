/*
 * A three-argument suspend-style interceptor that keeps its config, completion and kind, and
 * returns Unit at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * A pipeline interceptor installed from a ClientPluginConfig; its role is told by kind. It lets
 * the subject through unchanged.
 */
public final class ObservableContentStep implements Function3<Object, Object, Continuation, Object> {
    public final ClientPluginConfig config;
    public final Continuation completion;
    public final byte kind;

    public ObservableContentStep(ClientPluginConfig config, Continuation completion, byte kind) {
        this.config = config;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object context, Object subject, Continuation continuation) {
        // Returning Unit directly, not a suspension marker, means the call finishes without
        // suspending and the subject goes on unchanged.
        return Unit.INSTANCE;
    }
}
