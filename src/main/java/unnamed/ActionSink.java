package unnamed;

/**
 * A one-argument callback.
 */
public interface ActionSink {
    /** Takes the value; a sink gives this, invoke or handle, each defaults to the next. */
    default Object accept(Object value) {
        return invoke(value);
    }

    default Object invoke(Object value) {
        return handle(value);
    }

    /** The same step under the name the chat screen's observers give it (ChatUiCallback). */
    default Object handle(Object value) {
        return accept(value);
    }

    /** Runs the next step with no new value (a pipeline's proceed). */
    default Object proceed() {
        return accept(null);
    }
}
