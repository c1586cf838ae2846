package unnamed;

/** The renamed build's shadow operation: one piece of a shape's shadow. */
public abstract class ShadowOperation {
}
