package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread. */
public final class MainThreadExecutor implements Executor {
    private static volatile MainThreadExecutor instance;

    public final byte kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadExecutor(byte kind) {
        this.kind = kind;
    }

    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (MainThreadExecutor.class) {
                if (instance == null) {
                    instance = new MainThreadExecutor((byte) 0);
                }
            }
        }
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }

    /** Posts the task to the main thread. */
    public void postToMainThread(Runnable task) {
        handler.post(task);
    }
}
