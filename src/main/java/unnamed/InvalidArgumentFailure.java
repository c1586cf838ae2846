/*
 * An IllegalArgumentException subtype that carries only the given message.
 */
package unnamed;

public final class InvalidArgumentFailure extends IllegalArgumentException {
    public InvalidArgumentFailure(String message) {
        super(message);
    }
}
