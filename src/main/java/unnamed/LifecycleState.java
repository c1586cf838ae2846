/*
 * Enum compareTo follows declaration order, so DESTROYED is lowest.
 */
package unnamed;

/** The states of a lifecycle, in order: a later state is further along. */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
