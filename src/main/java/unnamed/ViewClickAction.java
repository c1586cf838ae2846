/*
 * Implementations act on the view passed in and return true when they handled it.
 */
package unnamed;

import android.view.View;

/** An accessibility action run on a view; true when it was handled. */
public interface ViewClickAction {
    boolean onAction(View view);
}
