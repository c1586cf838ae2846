package unnamed;

import io.ktor.util.AttributeKey;

import kotlin.jvm.functions.Function1;

/** A client plugin: its key, i prepares it from its configuration, c installs it into the client. */
public interface HttpClientPlugin {
    AttributeKey getKey();

    Object prepare(Function1 config);

    void install(Object plugin, PluginClient client);
}
