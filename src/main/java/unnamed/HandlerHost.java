package unnamed;

import android.os.Handler;

/** Runs posted tasks on one Android handler. */
public class HandlerHost {
    public final Handler handler;

    public HandlerHost(Handler handler) {
        this.handler = handler;
    }
}
