/*
 * Wraps an action button's listener so that a tap first runs the action and then dismisses the bar
 * with the action event.
 */
package unnamed;

import android.view.View;
import com.google.android.material.snackbar.BaseTransientBottomBar;

/** A snackbar's action button: runs the action, then dismisses the bar (event 1, action). */
public final class SnackbarActionClick implements View.OnClickListener {
    public final TransientBar bar;
    public final View.OnClickListener listener;

    public SnackbarActionClick(TransientBar bar, View.OnClickListener listener) {
        this.bar = bar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Runs before the dismiss is requested, so the action sees the bar still current.
        listener.onClick(view);
        bar.dismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION);
    }
}
