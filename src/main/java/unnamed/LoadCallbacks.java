/*
 * An image target that is told when a load starts, fails or is cleared, each time with the
 * drawable to show.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** An image target told of each stage of a load with the drawable to show. */
public interface LoadCallbacks extends ImageTarget {
    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable error);

    void onLoadCleared(Drawable placeholder);
}
