/*
 * Default image request options, whose precision is always AUTOMATIC.
 */
package unnamed;

/** The options an image request falls back to when it sets none of its own. */
public final class ContentSource {
    public final RequestType precision;

    public ContentSource() {
        this.precision = RequestType.AUTOMATIC;
    }
}
