package unnamed;

import io.ktor.util.AttributeKey;

/** A client plugin: its key, i prepares it from its configuration, c installs it into the client. */
public interface nj0 {
    AttributeKey getKey();

    Object i(yd0 config);

    void c(Object plugin, aj0 client);
}
