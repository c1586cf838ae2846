/*
 * INSTANCE wraps kotlinx's JsonObjectSerializer in a DelegatingSerializer, so JsonObject fields
 * serialize as JSON objects.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** kotlinx's JsonObject serializer as the model classes list it. */
public final class JsonObjectNodeSerializer {
    public static final KSerializer INSTANCE = new DelegatingSerializer(kotlinx.serialization.json.JsonObjectSerializer.INSTANCE);
}
