/*
 * An abstract response body: subclasses give its length, parse its media type and supply the
 * ByteReadSource its bytes are read from.
 */
package unnamed;

/**
 * A response body: its length, its media type and the source to read it from.
 */
public abstract class ResponseBodyBase {
    public abstract long getContentLength();

    public abstract ParsedMediaType parseMediaType();

    public abstract ByteReadSource getSource();
}
