package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** AppCompat's dialog builder with its title, message and view kept in params; create() builds the dialog from them and shows it. */
public final class AlertDialogBuilder extends AlertDialog.Builder {
    public final AlertParams params = new AlertParams();

    public AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public AlertDialog create() {
        setTitle(params.title);
        setMessage(params.message);
        if (params.view != null) {
            setView(params.view);
        }
        AlertDialog dialog = super.create();
        dialog.show();
        return dialog;
    }

    @Override
    public AlertDialog show() {
        return create();
    }
}
