/*
 * Lets code walk a suspended call chain upward, one caller at a time.
 */
package unnamed;

/** A frame of a suspended call chain that knows the frame which called it. */
public interface ParentHandle {
    ParentHandle getParent();
}
