/*
 * Serializer for any JsonElement. Decoding reads a whole element from the JSON decoder. Encoding
 * picks the serializer for the element's concrete kind (primitive, object or array) and writes
 * through it. The descriptor is the library JsonElementSerializer's own, so both describe the same
 * shape.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

public final class JsonElementSerializer implements KSerializer {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    public static final SerialDescriptor descriptor = kotlinx.serialization.json.JsonElementSerializer.INSTANCE.getDescriptor();

    @Override
    public Object deserialize(Decoder decoder) {
        // asJsonDecoder throws when the decoder is not a JSON decoder, so this serializer works
        // only with the JSON format.
        return JsonElementSerializersKt.asJsonDecoder(decoder).decodeJsonElement();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        JsonElement element = (JsonElement) value;
        // The returned encoder is not needed. The call makes a non-JSON encoder fail before
        // anything is written.
        JsonElementSerializersKt.asJsonEncoder(encoder);

        // JsonNull is a JsonPrimitive, so a null element takes this first branch.
        if (element instanceof JsonPrimitive) {
            encoder.encodeSerializableValue(JsonPrimitiveSerializer.INSTANCE, (JsonPrimitive) element);
        } else if (element instanceof JsonObject) {
            encoder.encodeSerializableValue(JsonObjectSerializer.INSTANCE, (JsonObject) element);
        } else if (element instanceof JsonArray) {
            encoder.encodeSerializableValue(JsonArraySerializer.INSTANCE, (JsonArray) element);
        } else {
            // Reached only by a JsonElement subtype that is none of the three kinds.
            Errors.noWhenBranch();
        }
    }
}
