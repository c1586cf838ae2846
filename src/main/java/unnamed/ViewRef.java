/*
 * Immutable holder of one view, fixed at construction.
 */
package unnamed;

import android.view.View;

/** The view a pre-draw listener was added for. */
public final class ViewRef {
    public final View view;

    public ViewRef(View view) {
        this.view = view;
    }
}
