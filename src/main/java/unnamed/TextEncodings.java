package unnamed;

import java.nio.charset.Charset;

/** The charsets the files name (kotlin's Charsets). */
public final class TextEncodings {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;

    private TextEncodings() {
    }
}
