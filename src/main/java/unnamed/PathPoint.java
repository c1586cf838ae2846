/*
 * Adds a straight segment to a path that is already transformed. It undoes the transform, draws
 * the line to (x, y) in local coordinates, then reapplies the transform.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/** A straight line of a shape path, ending at (x, y). */
public final class PathPoint extends PathTransform {
    public float x;
    public float y;

    @Override
    public final void transformPath(Matrix transform, Path path) {
        Matrix inverse = this.matrix;
        transform.invert(inverse);
        path.transform(inverse);
        path.lineTo(x, y);
        path.transform(transform);
    }
}
