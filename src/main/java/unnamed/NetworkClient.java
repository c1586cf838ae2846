/*
 * Gives plugins a PhasePipeline to install interceptors on, and runs that pipeline through proceed
 * with this client as the interceptors' context.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * An HTTP client as plugins see it: the pipeline they install their interceptors on.
 */
public class NetworkClient implements ApiConfig {
    public final PhasePipeline pipeline;

    public NetworkClient(PhasePipeline pipeline) {
        this.pipeline = pipeline;
    }

    /** Runs the pipeline's interceptors on subject, with this client as their context. */
    public Object proceed(Object subject, Continuation continuation) {
        // Returns execute's result unchanged.
        return pipeline.execute(this, subject, continuation);
    }
}
