/*
 * Holds the single shared logger of the retry plugin, named after Ktor's HttpRequestRetry class;
 * the private constructor stops instances from being made.
 */
package unnamed;

/** The retry plugin's shared parts: LOGGER is its logger. */
public final class RetryPluginLog {
    public static final NamedLogger LOGGER = new NamedLogger("io.ktor.client.plugins.HttpRequestRetry");

    private RetryPluginLog() {
    }
}
