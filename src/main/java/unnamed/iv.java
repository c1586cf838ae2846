package unnamed;

import android.graphics.RectF;

/** The renamed build's corner size: gives a corner radius for the given bounds. */
public interface iv {
    float a(RectF bounds);
}
