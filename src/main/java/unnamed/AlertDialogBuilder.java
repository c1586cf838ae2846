package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** AppCompat's dialog builder with its title and message kept in params, applied when shown. */
public final class AlertDialogBuilder extends AlertDialog.Builder {
    public final AlertParams params = new AlertParams();

    public AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public AlertDialog show() {
        setTitle(((AlertParams) params).title);
        setMessage(((AlertParams) params).message);
        if (params.view != null) {
            setView(params.view);
        }
        return super.show();
    }
}
