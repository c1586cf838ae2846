package unnamed;

import android.content.Context;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * appcompat's ActionMenuItemView keeping what it is given in public fields (the real fields are
 * private): the popup callback, the item invoker and the item data.
 */
public class ActionMenuItemView extends androidx.appcompat.view.menu.ActionMenuItemView {
    public MenuPopupCallback popupCallback;
    public MenuItemInvoker itemInvoker;
    public MenuItemImpl itemData;

    public ActionMenuItemView(Context context) {
        super(context);
    }

    @Override
    public void setPopupCallback(PopupCallback popupCallback) {
        super.setPopupCallback(popupCallback);
        this.popupCallback = popupCallback instanceof MenuPopupCallback ? (MenuPopupCallback) popupCallback : null;
    }

    @Override
    public void setItemInvoker(MenuBuilder.ItemInvoker invoker) {
        super.setItemInvoker(invoker);
        this.itemInvoker = invoker instanceof MenuItemInvoker ? (MenuItemInvoker) invoker : null;
    }

    @Override
    public void initialize(MenuItemImpl itemData, int menuType) {
        super.initialize(itemData, menuType);
        this.itemData = itemData;
    }
}
