/*
 * The SpanConfig is the request's key, so the same object must be passed to cancel a request that
 * was started.
 */
package unnamed;

/** Loads the images of rendered markdown: one request per SpanConfig, started and cancelled. */
public abstract class DrawableLoader {
    public abstract void startRequest(SpanConfig key);

    public abstract void cancelRequest(SpanConfig key);
}
