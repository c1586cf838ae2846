/*
 * Single-method command applied to a view; the boolean reports its outcome.
 */
package unnamed;

import android.view.View;

/** An accessibility view command: performs an action on a view. */
public interface ViewCommand {
    boolean perform(View view);
}
