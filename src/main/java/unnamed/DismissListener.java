package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Forwards a dismiss to the owner's own dialog rather than the one passed in. It does nothing when
 * the owner holds none.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

    public final s00 owner;

    public DismissListener(s00 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        s00 owner = this.owner;
        Dialog mainDialog = owner.p0;
        if (mainDialog != null) {
            owner.onDismiss(mainDialog);
        }
    }
}
