package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** An AlertDialog under the renamed build's name (the font chooser's). */
public class i3 extends AlertDialog {
    public i3(Context context) {
        super(context);
    }
}
