/*
 * Wraps platform WindowInsets. getInsets takes a mask of WindowInsets.Type flags, reads the
 * combined insets for those types and copies the four sides into a new InsetValues.
 */
package unnamed;

import android.view.WindowInsets;

/** Reads the insets of the given types from platform window insets. */
public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public InsetValues getInsets(int typeMask) {
        android.graphics.Insets value = insets.getInsets(typeMask);
        return new InsetValues(value.left, value.top, value.right, value.bottom);
    }
}
