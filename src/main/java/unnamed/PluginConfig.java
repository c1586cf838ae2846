package unnamed;

/**
 * The configuration a plugin is installed with.
 */
public interface PluginConfig {
}
