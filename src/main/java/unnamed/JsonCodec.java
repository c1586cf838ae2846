/*
 * Adapts a configured kotlinx Json to the TextFormat interface. decode parses text with the given
 * deserializer and encode writes a value with the given serializer, both using this instance's
 * settings.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;

/** JSON through kotlinx.serialization. */
public final class JsonCodec implements TextFormat {
    public final Json json;

    public JsonCodec(Json json) {
        this.json = json;
    }

    @Override
    public Object decode(DeserializationStrategy deserializer, String text) {
        return json.decodeFromString(deserializer, text);
    }

    public String encode(SerializationStrategy serializer, Object value) {
        return json.encodeToString(serializer, value);
    }
}
