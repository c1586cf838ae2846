/*
 * Implements RequestFactory by wrapping each render request's target in a new TrackedRequest. The
 * context is kept for the holder's lifetime, but create does not use it.
 */
package unnamed;

import android.content.Context;

/** The shared image requests of rendered markdown, made once for the application. */
public final class ResourceHolder implements RequestFactory {
    public final Context context;

    public ResourceHolder(Context context) {
        this.context = context;
    }

    @Override
    public TrackedRequest create(RenderRequest request) {
        // Every handle made here has kind 1, whatever the request.
        return new TrackedRequest((byte) 1, request.target);
    }
}
