package unnamed;

import android.view.View;

/**
 * appcompat's ForwardingListener: forwards a drag from its source view to a popup. b = the popup,
 * c = forwarding started (shows it), d = forwarding stopped (dismisses it).
 */
public abstract class kb0 {
    public final View src;

    public kb0(View src) {
        this.src = src;
    }

    public abstract fn1 b();

    public boolean c() {
        fn1 popup = b();
        if (popup != null && !popup.b()) {
            popup.show();
        }
        return true;
    }

    public boolean d() {
        fn1 popup = b();
        if (popup != null && popup.b()) {
            popup.dismiss();
        }
        return true;
    }
}
