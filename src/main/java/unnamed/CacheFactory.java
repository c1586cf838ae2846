/*
 * The two defaults call each other, so an implementation must override at least one.
 */
package unnamed;

/**
 * A no-argument factory; implementations override either create or execute, the other forwards to it.
 */
public interface CacheFactory {
    default Object create() {
        return execute();
    }

    default Object execute() {
        return create();
    }
}
