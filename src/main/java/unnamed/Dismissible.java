package unnamed;

/**
 * An element that can be shown and dismissed and that exposes its MenuListView.
 */
public interface Dismissible {
    boolean isShowing();

    void show();

    void dismiss();

    MenuListView getView();
}
