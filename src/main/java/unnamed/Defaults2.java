package unnamed;

import java.io.Closeable;

/** Small helpers of the image loader. */
public final class Defaults2 {
    private Defaults2() {
    }

    /** Closes, ignoring a failure to close; runtime exceptions still pass. */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
