package unnamed;

/**
 * A one-argument callback.
 */
public interface ActionSink {
    Object accept(Object value);
}
