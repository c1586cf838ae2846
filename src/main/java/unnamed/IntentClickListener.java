/*
 * Every click starts the stored intent from the stored context through startActivity, whatever
 * view was clicked. If no activity can handle the intent, startActivity throws
 * ActivityNotFoundException, and onClick does not catch it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/** Starts the intent from the context when clicked (kind 1: a snackbar's action). */
public final class IntentClickListener implements View.OnClickListener {
    public final Context context;
    public final Intent intent;
    public final byte kind;

    public IntentClickListener(Context context, Intent intent, byte kind) {
        this.context = context;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(intent);
    }
}
