/*
 * Enum of the three visibility states; the ordinals follow the declaration order.
 */
package unnamed;

/** How a view shows: VISIBLE, INVISIBLE or GONE. */
public enum VisibilityState {
    VISIBLE,
    INVISIBLE,
    GONE
}
