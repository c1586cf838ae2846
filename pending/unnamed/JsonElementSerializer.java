package unnamed;

/**
 * Decoding defers to the JSON decoder; encoding dispatches on the element's concrete kind.
 */
public final class JsonElementSerializer implements KSerializer {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    public static final TypeSignature descriptor = FileHandle.buildSerialDescriptor("kotlinx.serialization.json.JsonElement", SerialKinds.SEALED, new TypeInfo[0], new LambdaCallback((byte) 8));

    @Override
    public Object deserialize(Decoder decoder) {
        return ResultKt.asJsonDecoder(decoder).decodeJsonElement();
    }

    @Override
    public TypeInfo getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        JsonElement element = (JsonElement) value;
        // The return value is dropped; the call runs only for its effect.
        ResultKt.asJsonEncoder(encoder);

        if (element instanceof JsonPrimitive) {
            encoder.encodeSerializableValue(JsonPrimitiveSerializer.INSTANCE, element);
        } else if (element instanceof JsonObject) {
            encoder.encodeSerializableValue(JsonObjectSerializer.INSTANCE, element);
        } else if (element instanceof JsonArray) {
            encoder.encodeSerializableValue(JsonArraySerializer.INSTANCE, element);
        } else {
            // Any subtype other than primitive, object or array is an error.
            Errors.noWhenBranch();
        }
    }
}
