package unnamed;

/** appcompat's MenuPopupHelper: a = the popup it shows (null until made). */
public class PopupMenuHelper {
    public MenuPopupBase popup;

    public MenuPopupBase getPopup() {
        return popup;
    }
}
