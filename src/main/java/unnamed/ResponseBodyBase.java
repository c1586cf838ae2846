package unnamed;

/**
 * A response body: its length, its media type and the source to read it from.
 */
public abstract class ResponseBodyBase {
    public abstract long getContentLength();

    public abstract s01 parseMediaType();

    public abstract ee getSource();
}
