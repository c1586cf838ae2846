/*
 * Gives the angle in degrees, from -90 to 90, of the line from the origin point to the target;
 * equal x values give ±90, and equal points give NaN.
 */
package unnamed;

public final class PointAngle extends PathStep {
    public final PathPoint target;
    public final float originX;
    public final float originY;

    public PointAngle(PathPoint target, float originX, float originY) {
        this.target = target;
        this.originX = originX;
        this.originY = originY;
    }

    public final float angleDegrees() {
        PathPoint target = this.target;
        return (float) Math.toDegrees(Math.atan((target.y - this.originY) / (target.x - this.originX)));
    }
}
