/*
 * Builds a path as a list of segments, with a separate list of transition records. Both are kept
 * alongside the current point and a heading in degrees. lineTo appends a point segment and records
 * any turn through rotateTo, then the line itself. applyTo replays only the segments onto a Path
 * through a matrix. reset clears both lists.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class VectorPath {
    public float angle;
    public float heading;
    public float originX;
    public float x;
    public float y;
    public final ArrayList segments = new ArrayList();
    public final ArrayList transitions = new ArrayList();

    public VectorPath() {
        reset(0.0f, 270.0f, 0.0f);
    }

    public final void rotateTo(float targetAngle) {
        float f = this.heading;
        if (f == targetAngle) {
            return;
        }
        // Gives the clockwise turn in [0, 360) for differences above -360. For example, 350 to 10
        // gives (10 - 350 + 360) % 360 = 20.
        float sweep = ((targetAngle - f) + 360.0f) % 360.0f;
        // A turn over 180 degrees records no arc and leaves heading unchanged, e.g. 10 to 350
        // gives a sweep of 340.
        if (sweep > 180.0f) {
            return;
        }
        // The arc starts and ends at the current point, so it records only the change of heading.
        ArcSegment arcSegment = new ArcSegment(this.x, this.y, this.x, this.y);
        arcSegment.startAngle = this.heading;
        arcSegment.sweep = sweep;
        this.transitions.add(new RotationCommand(arcSegment));
        this.heading = targetAngle;
    }

    public final void applyTo(Matrix matrix, Path dst) {
        int i2 = 0;
        for (ArrayList arrayList = this.segments; i2 < arrayList.size(); i2++) {
            ((PathTransform) arrayList.get(i2)).transformPath(matrix, dst);
        }
    }

    public final void lineTo(float targetX, float targetY) {
        PathPoint pathPoint = new PathPoint();
        pathPoint.x = targetX;
        pathPoint.y = targetY;
        this.segments.add(pathPoint);
        PointAngle pointAngle = new PointAngle(pathPoint, this.x, this.y);
        // The line's heading is its point angle plus 270 degrees. rotateTo records the turn from
        // the old heading before the line transition is added.
        float lineAngle = pointAngle.angleDegrees() + 270.0f;
        float nextAngle = 270.0f + pointAngle.angleDegrees();
        rotateTo(lineAngle);
        this.transitions.add(pointAngle);
        // This is set even when rotateTo returned early on a turn over 180, so heading always
        // matches the last line.
        this.heading = nextAngle;
        this.x = targetX;
        this.y = targetY;
    }

    public final void reset(float originX, float startTheta, float alpha1) {
        this.originX = originX;
        this.x = 0.0f;
        this.y = originX;
        this.heading = startTheta;
        // Keeps alpha1 plus startTheta wrapped below 360. The constructor's values give 270.
        this.angle = (alpha1 + startTheta) % 360.0f;
        this.segments.clear();
        this.transitions.clear();
    }
}
