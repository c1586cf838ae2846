/*
 * Shows or hides the overflow popup through its helper, and holds the action button helper and the
 * posted open runnable that the buttons read.
 */
package unnamed;

/**
 * appcompat's ActionMenuPresenter as its buttons see it: the overflow and action button popup
 * helpers and the posted open-overflow runnable; showOverflowMenu and hideOverflowMenu.
 */
public class OverflowMenuPresenter {
    public PopupMenuHelper overflowPopup;
    public PopupMenuHelper actionButtonPopup;
    public Object postedOpenRunnable;

    /**
     * Both this and hideOverflowMenu return false when the helper or its popup is absent, and true
     * otherwise.
     */
    public boolean showOverflowMenu() {
        if (overflowPopup == null || overflowPopup.getPopup() == null) {
            return false;
        }
        overflowPopup.getPopup().show();
        return true;
    }

    public boolean hideOverflowMenu() {
        if (overflowPopup == null || overflowPopup.getPopup() == null) {
            return false;
        }
        overflowPopup.getPopup().dismiss();
        return true;
    }
}
