/*
 * Names the Ktor attribute key for the installed-plugin registry, created once when the class
 * loads.
 */
package unnamed;

import io.ktor.util.AttributeKey;

/** Ktor's client attribute under which the installed plugins are kept. */
public final class PluginKeys {
    public static final AttributeKey KEY = new AttributeKey("ApplicationPluginRegistry");

    private PluginKeys() {
    }
}
