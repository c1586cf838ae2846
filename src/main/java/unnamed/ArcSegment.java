/*
 * Holds the bounds of one arc's oval, fixed when it is made. Its start angle and sweep begin at
 * zero and are set afterwards.
 */
package unnamed;

/** An arc of a shape path inside the oval (left, top, right, bottom). */
public final class ArcSegment {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public float startAngle;
    public float sweep;

    public ArcSegment(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
