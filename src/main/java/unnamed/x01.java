package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/** appcompat's MenuBuilder.ItemInvoker: a = invokeItem. */
public interface x01 extends MenuBuilder.ItemInvoker {
    default boolean a(Object item) {
        return invokeItem((MenuItemImpl) item);
    }
}
