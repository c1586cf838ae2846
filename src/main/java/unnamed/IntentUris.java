/*
 * A static helper class. getOutputExtra returns the Uri stored under the "output" extra, or null
 * when the intent carries no such extra.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

/** Uris an intent carries. */
public final class IntentUris {
    private IntentUris() {
    }

    /** The "output" extra, read with its type (API 33 and above). */
    public static Uri getOutputExtra(Intent data) {
        return data.getParcelableExtra("output", Uri.class);
    }
}
