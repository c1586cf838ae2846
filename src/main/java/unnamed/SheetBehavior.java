package unnamed;

/**
 * The inset state of a bottom sheet: the top, bottom and bottom gesture insets, whether the bottom,
 * left and right are padded by the system insets, and whether the left, right and top margins are
 * set from them; the peek height is recomputed from the insets.
 */
public class SheetBehavior {
    public int x;
    public int w;
    public int n;
    public boolean p;
    public boolean q;
    public boolean r;
    public boolean t;
    public boolean u;
    public boolean v;
    public int peekHeight;
    public int minPeekHeight;

    public void L() {
        peekHeight = Math.max(peekHeight, minPeekHeight + Math.max(w, n));
    }
}
