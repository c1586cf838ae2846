package unnamed;

/**
 * The configuration of a client plugin whose interceptors go on the request pipeline.
 */
public class ClientPluginConfig implements PluginConfig {
}
