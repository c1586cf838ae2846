/*
 * Collects what an image request needs and builds a RenderRequest from its context, data and
 * target; the second constructor starts from an existing request's data and target.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Builds an image request: what to load, who is told, and the drawables shown meanwhile. */
public final class ImageRequestBuilder {
    public final Context context;
    public Object data;
    public Object target;
    public ImageRequestListener listener;
    public Drawable placeholder;
    public Drawable errorDrawable;
    public Drawable fallback;

    public ImageRequestBuilder(Context context, byte kind) {
        this.context = context;
    }

    public ImageRequestBuilder(RenderRequest request, Context context) {
        this.context = context;
        this.data = request.data;
        this.target = request.target;
    }

    public RenderRequest build() {
        // target is cast to ImageTarget here, so a target of another type fails with
        // ClassCastException only at build time.
        return new RenderRequest(context, data, (ImageTarget) target, null, null);
    }
}
