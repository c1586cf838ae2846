/*
 * Answers every load request with a failure through the callback. The failure runs on the executor
 * held in ExecutorHolder when one is set.
 */
package unnamed;

import android.content.Context;
import java.util.concurrent.Executor;

/**
 * Loads emoji metadata from the provider's font on its executor. The font itself is fetched by
 * emoji2's own loader, so this one reports that it could not load it.
 */
public class FontRequestLoader extends ExecutorHolder {
    public final Context context;

    public FontRequestLoader(Context context) {
        this.context = context;
    }

    public void load(LoaderCallback callback) {
        Executor target;
        synchronized (lock) {
            // Read under lock so that an executor set from another thread is seen; the callback
            // itself runs outside the lock.
            target = executor;
        }
        Runnable report = () -> callback.onFailed(new IllegalStateException("Emoji font metadata could not be loaded"));
        if (target != null) {
            target.execute(report);
        } else {
            // With no executor set, onFailed runs on the caller's thread before load returns.
            report.run();
        }
    }
}
