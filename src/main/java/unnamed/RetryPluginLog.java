package unnamed;

/** The retry plugin's shared parts: a = its logger. */
public final class RetryPluginLog {
    public static final NamedLogger LOGGER = new NamedLogger("io.ktor.client.plugins.HttpRequestRetry");

    private RetryPluginLog() {
    }
}
