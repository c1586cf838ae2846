/*
 * Extends the network client with the send-side pipeline and an attribute registry for each
 * handle.
 */
package unnamed;

/**
 * An HTTP client as plugin installers see it: the receive pipeline (pipeline), the send-side
 * pipeline (sources) and the client's attributes.
 */
public class HttpClientHandle extends NetworkClient {
    public final PhasePipeline sources;
    /**
     * Each handle gets its own registry, so attributes on one client are not seen by another.
     */
    public final ScopedInstanceRegistry attributes = new ScopedInstanceRegistry();

    public HttpClientHandle(PhasePipeline pipeline, PhasePipeline sources) {
        super(pipeline);
        this.sources = sources;
    }
}
