/*
 * Keeps one popup reference that callers set directly and read through getPopup.
 */
package unnamed;

/** appcompat's MenuPopupHelper: getPopup gives the popup it shows (null until made). */
public class PopupMenuHelper {
    public MenuPopupBase popup;

    public MenuPopupBase getPopup() {
        return popup;
    }
}
