/*
 * A plugin is used in two steps: prepare builds the plugin object from its config, then install
 * attaches that object to the client.
 */
package unnamed;

import io.ktor.util.AttributeKey;

import kotlin.jvm.functions.Function1;

/** A client plugin: its key, prepare makes it from its configuration, install adds it to a client. */
public interface HttpClientPlugin {
    AttributeKey getKey();

    Object prepare(Function1 config);

    void install(Object plugin, PluginClient client);
}
