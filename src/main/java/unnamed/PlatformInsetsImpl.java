/*
 * Holds the compat insets wrapper together with the platform insets it was built from. It gives
 * the base answers for bounding-rect queries, which higher API levels replace.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import java.util.Collections;
import java.util.List;

/**
 * AndroidX's WindowInsetsCompat implementation over platform insets (package-private there):
 * platformInsets is the platform insets; the bounding-rect queries give none unless a later API
 * level overrides them; l is a hook with nothing to do at this level.
 */
public abstract class PlatformInsetsImpl {
    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;

    public PlatformInsetsImpl(WindowInsetsCompat host, WindowInsets insets) {
        this.host = host;
        this.platformInsets = insets;
    }

    public List<Rect> getBoundingRects(int typeMask) {
        // Collections.emptyList is immutable, so callers must not add to the result.
        return Collections.emptyList();
    }

    /**
     * The same immutable empty list is returned for any typeMask.
     */
    public List<Rect> getBoundingRectsIgnoringVisibility(int typeMask) {
        return Collections.emptyList();
    }

    public void l() {
    }
}
