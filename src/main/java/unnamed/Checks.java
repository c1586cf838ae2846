/*
 * Throws an IllegalStateException whose message is the given text followed by the value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's checks as the chat screen's listeners call them. */
public final class Checks {
    private Checks() {
    }

    /** Fails: a call made while the value is in the wrong state, named after the message. */
    public static void illegalStateFor(Object value, String message) {
        // The value is appended after the message: "bad state: " with 3 gives "bad state: 3", and
        // a null value appends "null".
        throw new IllegalStateException(message + value);
    }
}
