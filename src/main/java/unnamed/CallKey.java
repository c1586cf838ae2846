package unnamed;

/**
 * Identifies the call a resource belongs to.
 */
public interface CallKey {
}
