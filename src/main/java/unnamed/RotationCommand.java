/*
 * A path step holding one ArcSegment, the arc the turn is drawn along; it adds only that arc to
 * PathStep.
 */
package unnamed;

/** A turn of a shape path, drawn along its arc. */
public final class RotationCommand extends PathStep {
    public final ArcSegment arc;

    public RotationCommand(ArcSegment arc) {
        this.arc = arc;
    }
}
