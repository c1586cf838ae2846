/*
 * A LoadTarget subclass that keeps its target view, fixed at construction.
 */
package unnamed;

import android.view.View;

/** An image target that is a view. */
public class ViewLoadTarget extends LoadTarget {
    public final View view;

    public ViewLoadTarget(View view) {
        this.view = view;
    }
}
