/*
 * Builds the outline Path of a four-cornered shape from a shape appearance and its bounds, and can
 * also record shadow operations for each corner and edge. calculatePath first draws each corner in
 * its own local frame. It stores a matrix that places that corner at its bounds corner, and
 * another matrix that starts the following edge at the corner's end. It then walks the corners
 * from top right through bottom right, bottom left and top left, joining each one to the next with
 * a straight edge. The paths, matrices and buffers are reused on every call, and getInstance gives
 * the main thread one shared instance and every other thread a new one.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapePathProvider {

    private static final float ANGLE_OFFSET = 270.0f;

    public final ShadowShapePath[] cornerPaths = new ShadowShapePath[4];
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final PointF scratchPoint = new PointF();
    public final Path path = new Path();
    public final Path edgePath = new Path();
    public final ShadowShapePath shapePath = new ShadowShapePath();
    public final float[] pointBuffer = new float[2];
    public final float[] pointBuffer2 = new float[2];
    public final Path cornerPath = new Path();
    public final Path scratchPath = new Path();
    /**
     * The constructor sets this to true, so edges that overlap a corner are always sent to the
     * separate path.
     */
    public final boolean shouldClipEdges;

    public ShapePathProvider() {
        shouldClipEdges = true;
        for (int i = 0; i < 4; i++) {
            cornerPaths[i] = new ShadowShapePath();
            cornerTransforms[i] = new Matrix();
            edgeTransforms[i] = new Matrix();
        }
    }

    /**
     * The main thread gets the shared main-thread instance; any other thread gets its own new instance.
     */
    public static ShapePathProvider getInstance() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            return MainShapePathProvider.INSTANCE;
        }
        return new ShapePathProvider();
    }

    public final void calculatePath(
            ShapeAppearanceSpec shapeAppearance,
            float[] cornerSizes,
            float interpolation,
            RectF bounds,
            ShapeShadowCollector shadowRenderer,
            Path path) {
        // The output path and this.path, which holds separately drawn edges, both start empty.
        // edgePath becomes the bounds rectangle.
        path.rewind();
        this.path.rewind();
        edgePath.rewind();
        edgePath.addRect(bounds, Path.Direction.CW);

        for (int i = 0; i < 4; i++) {
            CornerSize cornerSize;
            // Explicit cornerSizes override the appearance sizes and use the same corner order: 0
            // top right, 1 bottom right, 2 bottom left, 3 top left.
            if (cornerSizes == null) {
                switch (i) {
                    case 1:
                        cornerSize = shapeAppearance.bottomRightCornerSize;
                        break;
                    case 2:
                        cornerSize = shapeAppearance.bottomLeftCornerSize;
                        break;
                    case 3:
                        cornerSize = shapeAppearance.topLeftCornerSize;
                        break;
                    default:
                        cornerSize = shapeAppearance.topRightCornerSize;
                        break;
                }
            } else {
                cornerSize = new AbsoluteCornerSize(cornerSizes[i]);
            }
            SharpCornerTreatment cornerTreatment;
            switch (i) {
                case 1:
                    cornerTreatment = shapeAppearance.bottomRightCorner;
                    break;
                case 2:
                    cornerTreatment = shapeAppearance.bottomLeftCorner;
                    break;
                case 3:
                    cornerTreatment = shapeAppearance.topLeftCorner;
                    break;
                default:
                    cornerTreatment = shapeAppearance.topRightCorner;
                    break;
            }
            ShadowShapePath corner = cornerPaths[i];
            cornerTreatment.getClass();
            cornerTreatment.getCornerPath(corner, interpolation, cornerSize.getCornerSize(bounds));
            // Each corner is rotated by (i + 1) % 4 quarter turns: i 0 gives 90, 1 gives 180, 2
            // gives 270 and 3 gives 0.
            float angle = (i + 1) % 4 * 90;
            cornerTransforms[i].reset();

            switch (i) {
                case 1:
                    scratchPoint.set(bounds.right, bounds.bottom);
                    break;
                case 2:
                    scratchPoint.set(bounds.left, bounds.bottom);
                    break;
                case 3:
                    scratchPoint.set(bounds.left, bounds.top);
                    break;
                default:
                    scratchPoint.set(bounds.right, bounds.top);
                    break;
            }
            // With setTranslate followed by preRotate, points are rotated first and then moved to
            // the bounds corner.
            cornerTransforms[i].setTranslate(scratchPoint.x, scratchPoint.y);
            cornerTransforms[i].preRotate(angle);

            // The corner's end point, mapped into shape coordinates, becomes the origin of the
            // edge that follows it.
            pointBuffer[0] = cornerPaths[i].endX;
            pointBuffer[1] = cornerPaths[i].endY;
            cornerTransforms[i].mapPoints(pointBuffer);

            edgeTransforms[i].reset();
            edgeTransforms[i].setTranslate(pointBuffer[0], pointBuffer[1]);
            edgeTransforms[i].preRotate(angle);
        }

        // This second pass needs every matrix from the first loop, because each edge also maps the
        // next corner's start.
        for (int i = 0; i < 4; i++) {
            pointBuffer[0] = 0.0f;
            pointBuffer[1] = cornerPaths[i].startY;
            cornerTransforms[i].mapPoints(pointBuffer);

            if (i == 0) {
                // Only the first corner starts a contour. Each later corner is joined to the
                // previous edge by a line.
                path.moveTo(pointBuffer[0], pointBuffer[1]);
            } else {
                path.lineTo(pointBuffer[0], pointBuffer[1]);
            }
            cornerPaths[i].applyToPath(cornerTransforms[i], path);

            if (shadowRenderer != null) {
                ShadowShapePath shadowCorner = cornerPaths[i];
                Matrix transform = cornerTransforms[i];
                ShapeShadowState shadow = shadowRenderer.drawable;
                BitSet shadowFlags = shadow.staleShadows;
                // Bits 0 to 3 of staleShadows belong to the corner shadows, and bits 4 to 7 belong
                // to the edge shadows.
                shadowFlags.set(i, false);
                ShadowOperation[] cornerShadows = shadow.cornerShadowOperations;
                shadowCorner.addConnectingShadow(shadowCorner.endShadowAngle);
                // The matrix and the operation list are copied, so later changes to these reused
                // objects do not alter the stored shadow operation.
                Matrix transformCopy = new Matrix(transform);
                ArrayList operations = new ArrayList<>(shadowCorner.shadowOperations);
                cornerShadows[i] = new ShadowPathOperation(operations, transformCopy);
            }

            int nextCorner = (i + 1) % 4;
            pointBuffer[0] = cornerPaths[i].endX;
            pointBuffer[1] = cornerPaths[i].endY;
            cornerTransforms[i].mapPoints(pointBuffer);

            pointBuffer2[0] = 0.0f;
            pointBuffer2[1] = cornerPaths[nextCorner].startY;
            cornerTransforms[nextCorner].mapPoints(pointBuffer2);

            // The edge length is the distance from this corner's end to the next corner's start,
            // minus 0.001 and floored at 0. For example, points 10 apart give 9.999, and
            // overlapping corners give 0.
            float edgeWidth = Math.max((float) Math.hypot(
                    pointBuffer[0] - pointBuffer2[0], pointBuffer[1] - pointBuffer2[1]) - 0.001f, 0.0f);

            pointBuffer[0] = cornerPaths[i].endX;
            pointBuffer[1] = cornerPaths[i].endY;
            cornerTransforms[i].mapPoints(pointBuffer);

            // The edge center is not used by the edge path below.
            if (i != 1 && i != 3) {
                bounds.centerY();
                float edgeCenter = pointBuffer[1];
            } else {
                bounds.centerX();
                float edgeCenter = pointBuffer[0];
            }

            // Each edge is drawn as a straight line of edgeWidth along the local x axis, then
            // placed by edgeTransforms[i].
            shapePath.reset(0.0f, ANGLE_OFFSET, 0.0f);
            (i != 1 ? i != 2 ? i != 3 ? shapeAppearance.rightEdge : shapeAppearance.topEdge : shapeAppearance.leftEdge : shapeAppearance.bottomEdge).getClass();
            shapePath.lineTo(edgeWidth, 0.0f);

            cornerPath.reset();
            shapePath.applyToPath(edgeTransforms[i], cornerPath);

            // An edge that overlaps either neighbouring corner is drawn as its own contour in
            // this.path; any other edge extends the main path directly.
            if (shouldClipEdges && (
                    intersectsCorner(cornerPath, i) || intersectsCorner(cornerPath, nextCorner))) {
                cornerPath.op(cornerPath, edgePath, Path.Op.DIFFERENCE);
                pointBuffer[0] = 0.0f;
                pointBuffer[1] = shapePath.startY;
                edgeTransforms[i].mapPoints(pointBuffer);
                this.path.moveTo(pointBuffer[0], pointBuffer[1]);
                shapePath.applyToPath(edgeTransforms[i], this.path);
            } else {
                shapePath.applyToPath(edgeTransforms[i], path);
            }

            if (shadowRenderer != null) {
                Matrix transform = edgeTransforms[i];
                ShapeShadowState shadow = shadowRenderer.drawable;
                shadow.staleShadows.set(i + 4, false);
                ShadowOperation[] edgeShadows = shadow.edgeShadowOperations;
                shapePath.addConnectingShadow(shapePath.endShadowAngle);
                Matrix transformCopy = new Matrix(transform);
                ArrayList operations = new ArrayList<>(shapePath.shadowOperations);
                edgeShadows[i] = new ShadowPathOperation(operations, transformCopy);
            }
        }

        path.close();
        this.path.close();

        // The separate edges are merged into the output by union, and the union is skipped when
        // there are none.
        if (!this.path.isEmpty()) {
            path.op(this.path, Path.Op.UNION);
        }
    }

    /**
     * Maps the given corner into scratchPath and replaces path with its intersection with that
     * corner, so path is changed in place. The result is true when the intersection's bounds are
     * non-empty.
     */
    public final boolean intersectsCorner(Path path, int corner) {
        scratchPath.reset();
        cornerPaths[corner].applyToPath(cornerTransforms[corner], scratchPath);

        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        scratchPath.computeBounds(bounds, true);

        path.op(scratchPath, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);

        return !bounds.isEmpty() || (bounds.width() > 1.0f && bounds.height() > 1.0f);
    }
}
