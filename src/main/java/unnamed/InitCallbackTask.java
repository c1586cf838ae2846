/*
 * Reports one load outcome to a fixed list of emoji init callbacks, in list order, when run.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;
import java.util.List;

/**
 * Tells each init callback the load's outcome on the main thread: state 1 is loaded, any other
 * a failure with the given cause.
 */
public final class InitCallbackTask implements Runnable {
    public final List callbacks;
    public final int loadState;
    public final Throwable cause;

    public InitCallbackTask(List callbacks, int loadState, Throwable cause) {
        this.callbacks = callbacks;
        this.loadState = loadState;
        this.cause = cause;
    }

    @Override
    public void run() {
        // Each element is cast to EmojiCompat.InitCallback, so an element of another type throws
        // ClassCastException after the earlier callbacks have already been told.
        for (Object callback : callbacks) {
            // Only state 1 counts as success; any other value, such as 2, passes the same cause to
            // every callback's onFailed.
            if (loadState == 1) {
                ((EmojiCompat.InitCallback) callback).onInitialized();
            } else {
                ((EmojiCompat.InitCallback) callback).onFailed(cause);
            }
        }
    }
}
