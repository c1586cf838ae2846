/*
 * Pairs an attribute key with decoding from an ActionSink and serializing into an ApiConfig.
 */
package unnamed;

import io.ktor.util.AttributeKey;

public interface KeyedCodec {
    AttributeKey getKey();

    Object decode(ActionSink source);

    void serialize(Object value, ApiConfig config) throws MessageException;
}
