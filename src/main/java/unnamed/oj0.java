package unnamed;

import io.ktor.util.AttributeKey;

/** The key under which a client keeps the registry of its installed plugins. */
public final class oj0 {
    private oj0() {
    }

    public static final AttributeKey a = new AttributeKey("ApplicationPluginRegistry");
}
