package unnamed;

import android.content.Context;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * appcompat's ActionMenuItemView keeping what it is given in public fields (the real fields are
 * private): the popup callback, the item invoker and the item data.
 */
public class ActionMenuItemView extends androidx.appcompat.view.menu.ActionMenuItemView {
    public MenuPopupCallback o;
    public MenuItemInvoker m;
    public MenuItemImpl j;

    public ActionMenuItemView(Context context) {
        super(context);
    }

    @Override
    public void setPopupCallback(PopupCallback popupCallback) {
        super.setPopupCallback(popupCallback);
        this.o = popupCallback instanceof MenuPopupCallback ? (MenuPopupCallback) popupCallback : null;
    }

    @Override
    public void setItemInvoker(MenuBuilder.ItemInvoker invoker) {
        super.setItemInvoker(invoker);
        this.m = invoker instanceof MenuItemInvoker ? (MenuItemInvoker) invoker : null;
    }

    @Override
    public void initialize(MenuItemImpl itemData, int menuType) {
        super.initialize(itemData, menuType);
        this.j = itemData;
    }
}
