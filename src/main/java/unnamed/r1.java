package unnamed;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.ShowableListMenu;

/** appcompat's ActionMenuItemView.PopupCallback; its popup is told through fn1 instead. */
public abstract class r1 extends ActionMenuItemView.PopupCallback {
    @Override
    public ShowableListMenu getPopup() {
        return null;
    }
}
