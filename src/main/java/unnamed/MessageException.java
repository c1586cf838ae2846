/*
 * Carries only a message, extending Throwable directly and not Exception.
 */
package unnamed;

public final class MessageException extends Throwable {
    public MessageException(String str) {
        super(str);
    }
}
