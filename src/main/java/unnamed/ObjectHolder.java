/*
 * A single mutable field, null until the screen sets it.
 */
package unnamed;

/** A value a listener reads when it runs, set by its screen in the meantime (a tool's pending settings request). */
public final class ObjectHolder {
    public Object value;
}
