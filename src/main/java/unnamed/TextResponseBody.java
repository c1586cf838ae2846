/*
 * Response body over a byte source, with a length and media type text set at construction. The
 * media type is parsed anew on each parseMediaType call and never cached, so a bad type costs a
 * failed parse each time.
 */
package unnamed;

public final class TextResponseBody extends ResponseBodyBase {

    public final String mediaType;
    public final long contentLength;
    public final BufferSource source;

    public TextResponseBody(String mediaType, long contentLength, BufferSource source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long getContentLength() {
        // The given length is returned unchanged, with no check against the source.
        return this.contentLength;
    }

    /**
     * Returns null when no media type was given or when media type parsing rejects the text with an
     * IllegalArgumentException.
     */
    @Override
    public final ParsedMediaType parseMediaType() {
        String mediaType = this.mediaType;
        if (mediaType != null) {
            MediaTypeCompanion companion = ParsedMediaType.Companion;
            try {
                return ParsingHelpers.parseMediaType(mediaType);
            } catch (IllegalArgumentException ignored) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final ByteReadSource getSource() {
        return this.source;
    }
}
