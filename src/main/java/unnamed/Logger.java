package unnamed;

import android.util.Log;

/** Logs a call that was made in the wrong state and is dropped. */
public final class Logger {
    private Logger() {
    }

    public static void error(String message) {
        Log.e("Launcher", message);
    }
}
