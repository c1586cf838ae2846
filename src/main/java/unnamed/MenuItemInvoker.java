package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/** appcompat's MenuBuilder.ItemInvoker: invokeMenuItem is invokeItem for an Object item. */
public interface MenuItemInvoker extends MenuBuilder.ItemInvoker {
    default boolean invokeMenuItem(Object item) {
        return invokeItem((MenuItemImpl) item);
    }
}
