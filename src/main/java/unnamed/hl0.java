package unnamed;

import okhttp3.MediaType;

public final class hl0 {
    private hl0() {
    }

    /** Parses a media type; throws IllegalArgumentException for malformed text. */
    public static s01 p(String text) {
        return new s01(MediaType.get(text));
    }
}
