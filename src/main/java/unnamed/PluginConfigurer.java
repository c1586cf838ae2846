/*
 * Implementations attach the given handler to the client and may throw MessageException.
 */
package unnamed;

/** Installs a plugin's handler on an HTTP client. */
public interface PluginConfigurer {
    void configure(HttpClientHandle httpClient, SuspendLambdaBase handler) throws MessageException;
}
