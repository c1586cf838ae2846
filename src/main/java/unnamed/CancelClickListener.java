/*
 * Cancels the dialog on any button press; cancel also runs the dialog's cancel listener, unlike
 * dismiss.
 */
package unnamed;

import android.content.DialogInterface;

/** A dialog's Cancel button: closes the dialog, nothing else happens. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public CancelClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
