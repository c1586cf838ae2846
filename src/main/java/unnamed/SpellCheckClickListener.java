package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.github.tellerix.oxproxion.SpellCheckActivity;
import kotlinx.coroutines.Job;

/**
 * One class serves three buttons chosen by action: 0 cancels the running check and closes, 1
 * closes, any other value returns the result.
 */
public final class SpellCheckClickListener implements View.OnClickListener {
    public final byte action;
    public final SpellCheckActivity activity;

    public SpellCheckClickListener(SpellCheckActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // cancel the running check, then close without a result
                Job checkJob = activity.checkJob;
                if (checkJob != null) {
                    checkJob.cancel(null);
                }
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }
            case 1: {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }
            default: {
                // hand the corrected text back to the calling app
                String resultText = activity.resultText;
                // With no result text, setResult is never called, so the caller gets the default
                // cancelled result.
                if (resultText != null) {
                    Intent intent = new Intent();
                    intent.putExtra("android.intent.extra.PROCESS_TEXT", resultText);
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                activity.finish();
                return;
            }
        }
    }
}
