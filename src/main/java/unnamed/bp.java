package unnamed;

import android.graphics.RectF;

/** The renamed build's AbsoluteCornerSize: the same radius whatever the bounds. */
public final class bp implements iv {
    public final float a;

    public bp(float size) {
        this.a = size;
    }

    @Override
    public final float a(RectF bounds) {
        return a;
    }
}
