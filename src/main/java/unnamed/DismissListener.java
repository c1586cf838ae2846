/*
 * Forwards a dialog's dismissal to the owning DialogHostFragment, passing the fragment's own
 * current dialog rather than the dismissed interface, and does nothing when the fragment holds no
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final DialogHostFragment owner;

    public DismissListener(DialogHostFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogHostFragment owner = this.owner;
        Dialog mainDialog = owner.dialog;
        if (mainDialog != null) {
            owner.onDismiss(mainDialog);
        }
    }
}
