package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * The renamed build's ShapePath, kept in a VectorPath: a is the start y, b and c the end point,
 * d the current heading, e the end shadow angle and g the shadow steps.
 */
public final class sm1 {
    public final VectorPath path = new VectorPath();
    public float a;
    public float b;
    public float c;
    public float d;
    public float e;
    public final ArrayList g = path.transitions;

    public sm1() {
        d(0.0f, 270.0f, 0.0f);
    }

    /** Turns the shadow's heading to the angle, adding the arc between. */
    public final void a(float angle) {
        path.rotateTo(angle);
        this.d = path.heading;
    }

    /** Draws the path, mapped by the matrix, into dst. */
    public final void b(Matrix matrix, Path dst) {
        path.applyTo(matrix, dst);
    }

    /** A line to (x, y). */
    public final void c(float x, float y) {
        path.lineTo(x, y);
        this.b = x;
        this.c = y;
        this.d = path.heading;
    }

    /** Starts over at (0, startY), heading startAngle, ending its shadow at startAngle + sweep. */
    public final void d(float startY, float startAngle, float sweep) {
        path.reset(startY, startAngle, sweep);
        this.a = startY;
        this.b = 0.0f;
        this.c = startY;
        this.d = startAngle;
        this.e = path.angle;
    }
}
