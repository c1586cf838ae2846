/*
 * A plain AlertDialog subclass with only the context constructor, used as the font chooser's
 * dialog.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** An AlertDialog (the font chooser's). */
public class FontChooserDialog extends AlertDialog {
    public FontChooserDialog(Context context) {
        super(context);
    }
}
