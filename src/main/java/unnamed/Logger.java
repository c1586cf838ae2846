/*
 * Shared helpers that log an error or throw a standard exception.
 */
package unnamed;

import java.util.NoSuchElementException;

import android.util.Log;

/** Reports bad calls: error logs the message, the others throw. */
public final class Logger {
    private Logger() {
    }

    public static void error(String message) {
        // Logs at error level under the tag "Launcher" and returns normally.
        Log.e("Launcher", message);
    }

    /** A next() call on an exhausted iterator. */
    public static void noSuchElement() {
        // Declared void but never returns; callers cannot rely on code after the call running.
        throw new NoSuchElementException();
    }
    /** An argument out of its allowed range. */
    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A call made in the wrong state. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** An argument that cannot be used. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** An argument that cannot be used, named after the message. */
    public static void illegalArgumentFor(Object value, String message) {
        // The value follows the message, so ("x", "Bad key: ") gives "Bad key: x".
        throw new IllegalArgumentException(message + value);
    }
}
