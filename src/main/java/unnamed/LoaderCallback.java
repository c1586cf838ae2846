/*
 * Wraps a load callback so the loading executor always stops.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes a load's outcome to the callback, then shuts the loading executor down. */
public final class LoaderCallback extends CloseableUtils {
    public final CloseableUtils callback;
    public final ThreadPoolExecutor executor;

    public LoaderCallback(CloseableUtils callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            // In finally, so the executor shuts down even when the wrapped callback throws.
            executor.shutdown();
        }
    }
}
