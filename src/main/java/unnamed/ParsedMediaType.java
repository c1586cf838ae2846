package unnamed;

import okhttp3.MediaType;

/** okhttp3.MediaType under the renamed build's name. */
public final class ParsedMediaType {
    public static final MediaTypeCompanion Companion = new MediaTypeCompanion();
    public final MediaType mediaType;

    public ParsedMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
