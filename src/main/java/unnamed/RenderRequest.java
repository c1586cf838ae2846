/*
 * Holds five fields, each set once. data is a plain Object, so the request itself places no limit
 * on which source is given.
 */
package unnamed;

import android.content.Context;

/** An image request: what to load, where the result goes, at which size and how exactly. */
public final class RenderRequest {
    public final Context context;
    public final Object data;
    public final ImageTarget target;
    public final SizeSource size;
    public final RequestType mode;

    public RenderRequest(Context context, Object data, ImageTarget target, SizeSource size, RequestType mode) {
        this.context = context;
        this.data = data;
        this.target = target;
        this.size = size;
        this.mode = mode;
    }
}
