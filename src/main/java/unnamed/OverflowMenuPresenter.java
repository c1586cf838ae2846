package unnamed;

/**
 * appcompat's ActionMenuPresenter as its buttons see it: u = overflow popup helper, v = action
 * button popup helper, w = the posted open-overflow runnable; d shows the overflow menu, l hides it.
 */
public class OverflowMenuPresenter {
    public PopupMenuHelper overflowPopup;
    public PopupMenuHelper actionButtonPopup;
    public Object postedOpenRunnable;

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
