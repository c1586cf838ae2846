/*
 * Serves as one pipeline step. Each call applies the feature to the context and returns Unit at
 * once, ignoring the subject and the continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * The pipeline interceptor of a ClientFeature: applies the feature to the request in context,
 * then lets the pipeline go on.
 */
public final class FeatureInstallStep implements Function3<Object, Object, Continuation, Object> {
    public final ClientFeature feature;
    public final Continuation completion;

    public FeatureInstallStep(ClientFeature feature, Continuation completion) {
        this.feature = feature;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object context, Object subject, Continuation continuation) {
        feature.apply(context);
        // Returning Unit instead of the suspension marker means the step finishes without
        // suspending.
        return Unit.INSTANCE;
    }
}
