/*
 * Holds the shadow state that a shape's shadow pieces are gathered into while its path is built;
 * it has no logic of its own.
 */
package unnamed;

/** Collects a shape's shadow while its path is built, into the drawable's shadow state. */
public final class ShapeShadowCollector {
    public final ShapeShadowState drawable;

    public ShapeShadowCollector(ShapeShadowState drawable) {
        this.drawable = drawable;
    }
}
