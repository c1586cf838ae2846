package unnamed;

/**
 * A response's body as the engine hands it over.
 */
public interface SessionInfo {
}
