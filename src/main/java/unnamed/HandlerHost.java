/*
 * Keeps one Android Handler and removes pending work from it by token.
 */
package unnamed;

import android.os.Handler;

/** Runs posted tasks on one Android handler. */
public class HandlerHost {
    public final Handler handler;

    public HandlerHost(Handler handler) {
        this.handler = handler;
    }

    /** Drops every task and message posted with the given token. */
    public void remove(Object token) {
        // A null token removes every pending callback and message on the handler.
        handler.removeCallbacksAndMessages(token);
    }
}
