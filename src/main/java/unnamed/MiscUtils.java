package unnamed;

/** Small helpers: closing a cursor, and a number between a prefix and a suffix. */
public final class MiscUtils {
    private MiscUtils() {
    }

    public static void close(AutoCloseable closeable) throws Exception {
        closeable.close();
    }

    public static String wrap(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
