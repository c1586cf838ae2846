package unnamed;

/**
 * A response's header values.
 */
public interface HeaderValues {
}
