/*
 * Tracks a shape path's end point and shadow headings while the drawing itself lives in a
 * VectorPath. Each mutator calls the VectorPath first and then copies the resulting heading or
 * angle back from it, so the fields mirror the path as of the last call. shadowOperations is the
 * path's own transitions list rather than a separate one, so steps the path records appear there
 * at once.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * Material's ShapePath, kept in a VectorPath: startY is the start y, endX and endY the end point,
 * currentShadowAngle the current heading, endShadowAngle the end shadow angle and shadowOperations
 * the shadow steps.
 */
public final class ShadowShapePath {
    public final VectorPath path = new VectorPath();
    public float startY;
    public float endX;
    public float endY;
    public float currentShadowAngle;
    public float endShadowAngle;
    public final ArrayList shadowOperations = path.transitions;

    public ShadowShapePath() {
        // Starts at (0, 0) heading 270 with a zero sweep, so the fields are set the same way as
        // for any later reset.
        reset(0.0f, 270.0f, 0.0f);
    }

    /** Turns the shadow's heading to the angle, adding the arc between. */
    public final void addConnectingShadow(float angle) {
        path.rotateTo(angle);
        this.currentShadowAngle = path.heading;
    }

    /** Draws the path, mapped by the matrix, into dst. */
    public final void applyToPath(Matrix matrix, Path dst) {
        path.applyTo(matrix, dst);
    }

    /** A line to (x, y). */
    public final void lineTo(float x, float y) {
        path.lineTo(x, y);
        this.endX = x;
        this.endY = y;
        this.currentShadowAngle = path.heading;
    }

    /** Starts over at (0, startY), heading startAngle, ending its shadow at startAngle + sweep. */
    public final void reset(float startY, float startAngle, float sweep) {
        path.reset(startY, startAngle, sweep);
        this.startY = startY;
        this.endX = 0.0f;
        this.endY = startY;
        this.currentShadowAngle = startAngle;
        // Read back from the path after its reset instead of being computed here, so it always
        // matches the end angle the path itself set.
        this.endShadowAngle = path.angle;
    }
}
