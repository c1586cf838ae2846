package unnamed;

/** The retry plugin's shared parts: a = its logger. */
public final class bl0 {
    public static final y8 a = new y8("io.ktor.client.plugins.HttpRequestRetry");

    private bl0() {
    }
}
