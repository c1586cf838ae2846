/*
 * Holds a parsed OkHttp media type and prints as that type's own text.
 */
package unnamed;

import okhttp3.MediaType;

/** Wraps an okhttp3.MediaType. */
public final class ParsedMediaType {
    public static final MediaTypeCompanion Companion = new MediaTypeCompanion();
    public final MediaType mediaType;

    public ParsedMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        // Throws NullPointerException if mediaType is null.
        return mediaType.toString();
    }
}
