/*
 * Holds one Ktor attribute key, created when the class loads, for finding a client's plugin
 * registry.
 */
package unnamed;

import io.ktor.util.AttributeKey;

/** The key under which a client keeps the registry of its installed plugins. */
public final class PluginRegistryKeys {
    private PluginRegistryKeys() {
    }

    public static final AttributeKey PLUGIN_REGISTRY = new AttributeKey("ApplicationPluginRegistry");
}
