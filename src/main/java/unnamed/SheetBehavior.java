package unnamed;

/**
 * The inset state of a bottom sheet, under the renamed build's field names: x the top inset, w the
 * bottom inset, n the gesture inset; p, q and r pad bottom, left and right by the system insets;
 * t, u and v set the left, right and top margins from them. L() recomputes the peek height.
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
