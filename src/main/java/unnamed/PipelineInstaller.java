/*
 * Implementations add their interceptors to the client and may throw MessageException.
 */
package unnamed;

/**
 * Installs interceptors built from a plugin config on a client's pipeline.
 */
public interface PipelineInstaller {
    void intercept(NetworkClient client, PluginConfig config) throws MessageException;
}
