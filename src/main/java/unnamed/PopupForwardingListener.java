/*
 * Shows the popup when forwarding of a drag from src starts and dismisses it when forwarding
 * stops. Both calls do nothing when there is no popup or it is already in the wanted state, and
 * both report true.
 */
package unnamed;

import android.view.View;

/**
 * appcompat's ForwardingListener: forwards a drag from its source view to a popup. getPopup gives
 * the popup, onForwardingStarted shows it, onForwardingStopped dismisses it.
 */
public abstract class PopupForwardingListener {
    public final View src;

    public PopupForwardingListener(View src) {
        this.src = src;
    }

    public abstract ShowableMenu getPopup();

    public boolean onForwardingStarted() {
        ShowableMenu popup = getPopup();
        if (popup != null && !popup.isShowing()) {
            popup.show();
        }
        return true;
    }

    public boolean onForwardingStopped() {
        ShowableMenu popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }
}
