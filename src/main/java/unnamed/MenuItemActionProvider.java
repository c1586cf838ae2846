/*
 * Touch-forwarding hooks for either an action menu item view or an overflow button, with kind
 * choosing the path in each method. The popup to forward into is reached through the view's
 * presenter and is null when none exists. For an item, forwarding starts only after the item is
 * invoked and its popup is showing, and stopping uses the base behavior; for the overflow button,
 * start and stop call into the presenter.
 */
package unnamed;

import android.view.View;


/**
 * Kind 0 serves an ActionMenuItemView, and kind 1 an overflow button whose presenter owns the overflow popup.
 */
public final class MenuItemActionProvider extends PopupForwardingListener {

    public final byte kind;
    public final View view;

    @Override
    public final ShowableMenu getPopup() {
        switch (this.kind) {
            case 0: {
                ActionMenuItemView itemView = (ActionMenuItemView)this.view;
                MenuPopupCallback popupCallback = itemView.popupCallback;
                MenuPopupBase popup = null;
                // The popup is null when the view has no popup callback or its presenter has no
                // action-button popup helper; the callback is assumed to be an
                // ActionMenuPopupCallback.
                if (popupCallback != null) {
                    PopupMenuHelper helper = ((ActionMenuPopupCallback)popupCallback).presenter.actionButtonPopup;
                    if (helper != null) {
                        popup = helper.getPopup();
                    }
                }
                return popup;
            }
        }
        PopupMenuHelper helper = ((OverflowMenuButton)this.view).presenter.overflowPopup;
        return helper != null ? helper.getPopup() : null;
    }

    @Override
    public final boolean onForwardingStarted() {
        switch (this.kind) {
            default: {
                ((OverflowMenuButton)this.view).presenter.hideOverflowMenu();
                return true;
            }
            case 0: 
        }
        ActionMenuItemView actionMenuItemView = (ActionMenuItemView)this.view;
        MenuItemInvoker itemInvoker = actionMenuItemView.itemInvoker;
        // Forwarding starts only when the invoker reports the item was invoked and the popup it
        // opened is already showing.
        if (itemInvoker != null && itemInvoker.invokeMenuItem(actionMenuItemView.itemData)) {
            ShowableMenu popup = this.getPopup();
            if (popup != null && popup.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onForwardingStopped() {
        switch (this.kind) {
            case 1: {
                boolean handled;
                OverflowMenuPresenter presenter = ((OverflowMenuButton)this.view).presenter;
                // Returns false when an open runnable is already posted; otherwise the presenter
                // hides the overflow menu and this reports true.
                if (presenter.postedOpenRunnable != null) {
                    handled = false;
                } else {
                    presenter.showOverflowMenu();
                    handled = true;
                }
                return handled;
            }
        }
        // An action item uses the base class's stop behavior.
        return super.onForwardingStopped();
    }

    public MenuItemActionProvider(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.kind = 0;
        this.view = actionMenuItemView;
    }

    public MenuItemActionProvider(OverflowMenuButton button, OverflowMenuButton anchor) {
        // The base listener is attached to anchor, while the presenter used by every method is
        // read from button.
        super(anchor);
        this.kind = 1;
        this.view = button;
    }
}
