package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** An AlertDialog under the renamed build's name (the font chooser's). */
public class FontChooserDialog extends AlertDialog {
    public FontChooserDialog(Context context) {
        super(context);
    }
}
