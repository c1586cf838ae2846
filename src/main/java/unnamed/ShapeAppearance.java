/*
 * Holds one Material ShapeAppearanceModel as the shape a target is given; the reference is kept as
 * passed.
 */
package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/** The shape appearance a target is given: wraps Material's ShapeAppearanceModel. */
public final class ShapeAppearance {
    public final ShapeAppearanceModel model;

    public ShapeAppearance(ShapeAppearanceModel model) {
        this.model = model;
    }
}
