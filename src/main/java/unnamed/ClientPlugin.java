/*
 * Narrows a keyed codec so that every config it serves is treated as a NetworkClient.
 */
package unnamed;

/**
 * A keyed codec that installs its value into a NetworkClient. serialize(value, ApiConfig) hands
 * a config that is a client to serialize(value, NetworkClient).
 */
public interface ClientPlugin extends KeyedCodec {
    void serialize(Object value, NetworkClient client);

    @Override
    default void serialize(Object value, ApiConfig config) {
        // The cast throws ClassCastException when the config is not a NetworkClient.
        serialize(value, (NetworkClient) config);
    }
}
