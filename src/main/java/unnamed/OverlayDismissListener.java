/*
 * Clears the dimming overlay when a popup menu closes. It is registered as the popup's dismiss
 * listener and removes the overlay view from the view group that holds it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Takes the dimming overlay off the screen when its popup menu closes (kind: the list it served). */
public final class OverlayDismissListener implements PopupWindow.OnDismissListener {
    public final ViewGroup parent;
    public final View overlay;
    public final byte kind;

    public OverlayDismissListener(ViewGroup parent, View overlay, byte kind) {
        this.parent = parent;
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        parent.removeView(overlay);
    }
}
