/*
 * An immutable pair: the message and the valid flag are both set once, in the constructor.
 */
package unnamed;

/** The result of checking the chat database's schema: valid, or the expected and found tables. */
public final class SchemaValidationResult {
    public final String message;
    public final boolean valid;

    public SchemaValidationResult(String message, boolean valid) {
        this.message = message;
        this.valid = valid;
    }
}
