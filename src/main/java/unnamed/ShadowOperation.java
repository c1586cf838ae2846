package unnamed;

/** A shadow operation: one piece of a shape's shadow. */
public abstract class ShadowOperation {
}
