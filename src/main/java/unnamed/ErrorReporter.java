/*
 * Serves as an activity-result callback that logs the permission outcome. It also carries static
 * helpers that always throw IllegalStateException with a message built from their arguments.
 */
package unnamed;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/** Receives activity results by kind (0: the notification permission asked at start), and reports misuse. */
public final class ErrorReporter implements ActivityResultCallback<Object> {
    public final byte kind;

    public ErrorReporter(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is only logged here, and nothing else reacts to it.
        Log.d("MainActivity", "Notification permission granted: " + result);
    }

    public static void illegalState(String prefix, Object contract, String middle, Object input, String suffix) {
        // The message is the five parts joined in order, with no separators added.
        throw new IllegalStateException(prefix + contract + middle + input + suffix);
    }

    /** Throws IllegalStateException with the message followed by the value. */
    public static void fail(int value, String message) {
        // fail(3, "Bad count: ") throws with the message "Bad count: 3".
        throw new IllegalStateException(message + value);
    }

    public static void report(Object key, String message) {
        // The key comes after the message, in the same way as in fail.
        throw new IllegalStateException(message + key);
    }
}
