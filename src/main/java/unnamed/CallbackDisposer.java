/*
 * Lets a coroutine disposable handle cancel a Runnable posted to the host's Handler. dispose
 * removes any pending posts of that exact task and has no effect if the task has already run.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class CallbackDisposer implements DisposableHandle {
    public final HandlerHost host;
    public final Runnable task;

    public CallbackDisposer(HandlerHost host, Runnable task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public final void dispose() {
        this.host.handler.removeCallbacks(this.task);
    }
}
