package unnamed;

import okhttp3.MediaType;

/** okhttp3.MediaType under the renamed build's name. */
public final class s01 {
    public static final tf1 b = new tf1();
    public final MediaType mediaType;

    public s01(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
