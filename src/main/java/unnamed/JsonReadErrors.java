/*
 * fail always throws. message and path are joined with nothing between them, so "Expected int at "
 * and "$.a" give "Expected int at $.a".
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

/** Gson read failure helpers. */
public final class JsonReadErrors {
    private JsonReadErrors() {
    }

    /** Fails a read: JsonSyntaxException with the message and the path joined, and the cause. */
    public static void fail(String message, String path, Throwable cause) {
        throw new JsonSyntaxException(message + path, cause);
    }
}
