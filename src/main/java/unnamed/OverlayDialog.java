package unnamed;

import android.app.Dialog;
import android.content.Context;

/** A dialog drawn over its window's content; touches outside the content reach it as ACTION_OUTSIDE. */
public class OverlayDialog extends Dialog {
    public OverlayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
