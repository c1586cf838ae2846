/*
 * The callback that ReselectSpan calls on a tap; it gets no arguments about where the tap landed.
 */
package unnamed;

/** Told when a "re-select" link in a reply is tapped. */
public interface ReselectHandler {
    void onReselect();
}
