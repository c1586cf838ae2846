package unnamed;

import android.view.View;


/**
 * Kind 0 serves an ActionMenuItemView, and kind 1 an overflow button whose presenter owns the overflow popup.
 */
public final class MenuItemActionProvider extends kb0 {

    public final byte kind;
    public final View view;

    @Override
    public final fn1 b() {
        switch (this.kind) {
            case 0: {
                ActionMenuItemView itemView = (ActionMenuItemView)this.view;
                r1 popupCallback = itemView.o;
                g11 popup = null;
                // The result is null when there is no popup callback or no helper.
                if (popupCallback != null) {
                    i11 helper = ((t1)popupCallback).a.v;
                    if (helper != null) {
                        popup = helper.a();
                    }
                }
                return popup;
            }
        }
        i11 helper = ((v1)this.view).f.u;
        return helper != null ? helper.a() : null;
    }

    @Override
    public final boolean c() {
        switch (this.kind) {
            default: {
                ((v1)this.view).f.l();
                return true;
            }
            case 0: 
        }
        ActionMenuItemView actionMenuItemView = (ActionMenuItemView)this.view;
        x01 itemInvoker = actionMenuItemView.m;
        // Counts as handled only when the item was invoked and the popup then reports true.
        if (itemInvoker != null && itemInvoker.a(actionMenuItemView.j)) {
            fn1 popup = this.b();
            if (popup != null && popup.b()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean d() {
        switch (this.kind) {
            case 1: {
                boolean handled;
                w1 presenter = ((v1)this.view).f;
                // Returns false when an open runnable is already posted; otherwise the presenter
                // hides the overflow menu and this reports true.
                if (presenter.w != null) {
                    handled = false;
                } else {
                    presenter.d();
                    handled = true;
                }
                return handled;
            }
        }
        return super.d();
    }

    public MenuItemActionProvider(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.kind = 0;
        this.view = actionMenuItemView;
    }

    public MenuItemActionProvider(v1 button, v1 anchor) {
        // The anchor goes to the superclass, while the button is kept for the calls above.
        super(anchor);
        this.kind = 1;
        this.view = button;
    }
}
