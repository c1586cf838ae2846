/*
 * Gives Material shapes a fixed corner radius that is clamped each time to the drawn bounds. The
 * result runs from 0 up to half the shorter side, so opposite corners can never overlap.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class ClampedCornerRadius implements CornerSize {
    public final float radius;

    public ClampedCornerRadius(float f) {
        this.radius = f;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        float fMin = Math.min(rectF.width() / 2.0f, rectF.height() / 2.0f);
        float f = this.radius;
        // For a 100 by 40 box the limit is min(50, 20) = 20. A radius of 30 gives 20, 12 stays 12,
        // and -5 gives 0.
        return f < 0.0f ? 0.0f : f > fMin ? fMin : f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClampedCornerRadius)) {
            return false;
        }
        return this.radius == ((ClampedCornerRadius) obj).radius;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {Float.valueOf(this.radius)});
    }
}
