/*
 * Holds per-corner treatments and sizes and per-edge objects for a shape, all public and mutable.
 * Every corner starts as a SharpCornerTreatment with an absolute size of 0, so an untouched spec
 * describes a plain rectangle; the edges start as bare Objects.
 */
package unnamed;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

/**
 * Material's ShapeAppearanceModel: a corner treatment and a corner size for each corner (top left,
 * top right, bottom right, bottom left) and an edge treatment for each edge.
 */
public final class ShapeAppearanceSpec {
    public SharpCornerTreatment topLeftCorner = new SharpCornerTreatment();
    public SharpCornerTreatment topRightCorner = new SharpCornerTreatment();
    public SharpCornerTreatment bottomRightCorner = new SharpCornerTreatment();
    public SharpCornerTreatment bottomLeftCorner = new SharpCornerTreatment();
    /**
     * An absolute size of 0 means no rounding, whatever the shape's bounds.
     */
    public CornerSize topLeftCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize topRightCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
    public Object topEdge = new Object();
    public Object rightEdge = new Object();
    public Object bottomEdge = new Object();
    public Object leftEdge = new Object();
}
