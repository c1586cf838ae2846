/*
 * Loads metadata off the calling thread by handing the callback to a BackgroundTask that runs on a
 * single worker thread created for each initialize call.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiInitializer implements MetadataLoader {
    public final Context appContext;

    /**
     * Mode 1 keeps the application context rather than the context passed in; any other mode keeps
     * the given context unchanged.
     */
    public EmojiInitializer(Context context, byte mode) {
        switch (mode) {
            case 1:
                this.appContext = context.getApplicationContext();
                break;
            default:
                this.appContext = context;
                break;
        }
    }

    @Override
    public final void initialize(LoadCallback loadCallback) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        LinkedBlockingDeque linkedBlockingDeque = new LinkedBlockingDeque();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // With a core size of 0, a maximum of 1 and an unbounded deque, tasks run one at a time on
        // one thread at most. Allowing core threads to time out lets that thread end after 15 idle
        // seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, timeUnit, linkedBlockingDeque, threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new BackgroundTask(this, loadCallback, threadPoolExecutor, (byte) 1));
    }
}
