package unnamed;

/** A menu item whose action view can be collapsed. */
public interface ActionItem {
    boolean collapseActionView();
}
