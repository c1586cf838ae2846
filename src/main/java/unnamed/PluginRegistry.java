/*
 * Wraps the renderer's plugin list.
 */
package unnamed;

import java.util.List;

/** The renderer's plugins, where one plugin finds the one it builds on (the first). */
public final class PluginRegistry {
    public final List plugins;

    public PluginRegistry(List plugins) {
        this.plugins = plugins;
    }

    public AbstractPlugin findPlugin() {
        // Throws IndexOutOfBoundsException on an empty list, and ClassCastException if the first
        // entry is not an AbstractPlugin.
        return (AbstractPlugin) plugins.get(0);
    }
}
