package unnamed;

/**
 * Opens a readable session over a data channel.
 */
public interface SessionFactory {
    StreamSource createSession(DataChannel channel);
}
