package unnamed;

/**
 * A one-argument callback.
 */
public interface ActionSink {
    /** Takes the value; a sink gives this or invoke, each defaults to the other. */
    default Object accept(Object value) {
        return invoke(value);
    }

    default Object invoke(Object value) {
        return accept(value);
    }

    /** Runs the next step with no new value (a pipeline's proceed). */
    default Object proceed() {
        return accept(null);
    }
}
