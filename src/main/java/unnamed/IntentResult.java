/*
 * Pairs the result code of an activity with the Intent it returned. The nested Contract lets the
 * activity result API launch a plain Intent and receive an IntentResult; it hands both directions
 * to the platform StartActivityForResult contract.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/** What a started activity gave back: its result code and data. */
public final class IntentResult {
    public final int resultCode;
    public final Intent data;

    public IntentResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    /** Starts the intent it is given and hands back its IntentResult. */
    public static final class Contract extends ActivityResultContract<Object, Object> {
        private final ActivityResultContracts.StartActivityForResult start = new ActivityResultContracts.StartActivityForResult();

        @Override
        public Intent createIntent(Context context, Object input) {
            // The launch input must be an Intent; any other object fails this cast with
            // ClassCastException.
            return start.createIntent(context, (Intent) input);
        }

        @Override
        public Object parseResult(int resultCode, Intent intent) {
            // The platform contract first packs the code and data into an ActivityResult. Its two
            // fields are then copied, so callers receive this class rather than ActivityResult.
            ActivityResult result = start.parseResult(resultCode, intent);
            return new IntentResult(result.getResultCode(), result.getData());
        }
    }
}
