/*
 * Carries the three parts of a failed image load together, so the error drawable travels with its
 * request and the exception that caused it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** An image load that failed: the error drawable, the request and the cause. */
public final class FailedResult {
    public final Drawable drawable;
    public final LoadRequest request;
    public final Throwable throwable;

    public FailedResult(Drawable drawable, LoadRequest request, Throwable throwable) {
        this.drawable = drawable;
        this.request = request;
        this.throwable = throwable;
    }
}
