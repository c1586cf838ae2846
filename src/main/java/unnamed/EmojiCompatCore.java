/*
 * Holds the shared emoji load state. Loading code changes it under the write lock, and the
 * callbacks waiting for the result are handed to the main thread. A failure sets state 2, takes
 * every waiting callback off the list and tells them together.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * EmojiCompat's state: load state (0 loading, 1 loaded, 2 failed) and the init callbacks waiting
 * for it, guarded by lock; the span factory and glyph checker handed to the text processor.
 */
public class EmojiCompatCore {
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final List initCallbacks = new ArrayList();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Object spanFactory;
    public Object glyphChecker;
    public int loadState;

    /** Marks the load failed and tells the waiting callbacks. */
    public void onLoadFailed(Throwable error) {
        // The callbacks are copied out and the list is emptied under the write lock, so each
        // waiting callback is told only once.
        ArrayList waiting = new ArrayList();
        lock.writeLock().lock();
        try {
            loadState = 2;
            waiting.addAll(initCallbacks);
            initCallbacks.clear();
        } finally {
            lock.writeLock().unlock();
        }
        // Posting happens after the lock is released, so the callbacks run later on the main
        // thread with no lock held.
        mainHandler.post(new InitCallbackTask(waiting, loadState, error));
    }
}
