/*
 * SizeSource implementation that keeps the view whose size it reports.
 */
package unnamed;

import android.view.View;

/** The size of a view, read once it is laid out. */
public final class ViewSize implements SizeSource {
    public final View view;

    public ViewSize(View view) {
        this.view = view;
    }
}
