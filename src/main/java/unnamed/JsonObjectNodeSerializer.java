package unnamed;

/** kotlinx's JsonObject serializer as the model classes list it. */
public final class JsonObjectNodeSerializer {
    public static final ValueSerializer INSTANCE = new DelegatingSerializer(kotlinx.serialization.json.JsonObjectSerializer.INSTANCE);
}
