/*
 * Delegates to InsetsImpl. bottomInset asks it for the system bars' insets and keeps only the
 * bottom side.
 */
package unnamed;

/** Window insets, read through impl. */
public final class InsetsCompat {
    public final InsetsImpl impl;

    public InsetsCompat(InsetsImpl impl) {
        this.impl = impl;
    }

    /** The system bars' bottom inset. */
    public int bottomInset() {
        return impl.getInsets(android.view.WindowInsets.Type.systemBars()).bottom;
    }
}
