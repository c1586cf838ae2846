/*
 * Provides a PointF for a given index, so callers can read points without knowing how they are
 * stored.
 */
package unnamed;

import android.graphics.PointF;

public interface PointSource {
    PointF pointAt(int index);
}
