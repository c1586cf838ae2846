package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class DefaultCharsets {
    public static final Charset defaultCharset = StandardCharsets.UTF_8;

    private DefaultCharsets() {
    }
}
