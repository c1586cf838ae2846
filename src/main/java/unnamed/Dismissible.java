package unnamed;

import android.widget.ListView;

/**
 * An element that can be shown and dismissed and that exposes its ListView.
 */
public interface Dismissible {
    boolean isShowing();

    void show();

    void dismiss();

    ListView getView();
}
