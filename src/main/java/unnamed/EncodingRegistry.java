package unnamed;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class EncodingRegistry {

    /**
     * Both collections keep insertion order; the charset starts as DefaultCharsets.defaultCharset.
     */
    public final LinkedHashSet earlyRegisteredCodecs = new LinkedHashSet();

    public final LinkedHashMap codecsMap = new LinkedHashMap();

    public final Charset charset = DefaultCharsets.defaultCharset;
}
