package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class EncodingRegistry {

    /**
     * Both collections keep insertion order; the charset starts as StandardCharsets.UTF_8.
     */
    public final LinkedHashSet earlyRegisteredCodecs = new LinkedHashSet();

    public final LinkedHashMap codecsMap = new LinkedHashMap();

    public final Charset charset = StandardCharsets.UTF_8;
}
