package unnamed;

import android.view.View;

/** The renamed build's accessibility view command: performs an action on a view. */
public interface ViewCommand {
    boolean perform(View view);
}
