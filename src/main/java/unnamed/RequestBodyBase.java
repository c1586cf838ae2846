/*
 * Subclasses supply the length and the writing. isRepeatable is true unless a subclass overrides
 * it.
 */
package unnamed;

/**
 * A request body: its length (-1 when unknown), whether it can be sent twice, and how it is
 * written.
 */
public abstract class RequestBodyBase {
    public abstract long getContentLength();

    public boolean isRepeatable() {
        return true;
    }

    public abstract void writeTo(Sink sink);
}
