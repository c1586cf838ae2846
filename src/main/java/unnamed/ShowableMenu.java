/*
 * The three calls that callers use to show a popup menu, hide it and ask whether it is showing.
 */
package unnamed;

/** appcompat's ShowableListMenu: a menu that can be shown, dismissed and asked isShowing. */
public interface ShowableMenu {
    boolean isShowing();

    void show();

    void dismiss();
}
