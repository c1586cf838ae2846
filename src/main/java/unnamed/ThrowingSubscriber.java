package unnamed;

/**
 * A job node that cannot be cancelled itself and passes the cancellation Throwable on to its
 * ActionSink when onCancelled runs.
 */
public final class ThrowingSubscriber extends JobNodeBase {

    public final ActionSink subscriber;

    public ThrowingSubscriber(ActionSink action) {
        subscriber = action;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable throwable) {
        subscriber.accept(throwable);
    }
}
