package unnamed;

public final class CallbackDisposer implements Disposable {
    public final HandlerHost host;
    public final ScheduledTask task;

    public CallbackDisposer(HandlerHost host, ScheduledTask task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public final void dispose() {
        // Removes only pending posts of this task from the host's handler. A run already in
        // progress is not stopped.
        this.host.handler.removeCallbacks(this.task);
    }
}
