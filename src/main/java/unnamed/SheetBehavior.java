/*
 * Holds a bottom sheet's inset sizes and padding and margin flags as plain fields; only
 * updatePeekHeight acts on them.
 */
package unnamed;

/**
 * The inset state of a bottom sheet: the top, bottom and bottom gesture insets, whether the bottom,
 * left and right are padded by the system insets, and whether the left, right and top margins are
 * set from them; the peek height is recomputed from the insets.
 */
public class SheetBehavior {
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;
    public int peekHeight;
    public int minPeekHeight;

    public void updatePeekHeight() {
        // The peek height only grows: it becomes at least the minimum plus the larger of the two
        // bottom insets. Example: peek 100, min 64, insets 24 and 48 give max(100, 64 + 48) = 112.
        peekHeight = Math.max(peekHeight, minPeekHeight + Math.max(insetBottom, gestureInsetBottom));
    }
}
