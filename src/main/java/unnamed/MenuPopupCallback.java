package unnamed;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.ShowableListMenu;

/** appcompat's ActionMenuItemView.PopupCallback; its popup is told through ShowableMenu instead. */
public abstract class MenuPopupCallback extends ActionMenuItemView.PopupCallback {
    @Override
    public ShowableListMenu getPopup() {
        return null;
    }
}
