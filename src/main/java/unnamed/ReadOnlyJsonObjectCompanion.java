/*
 * Returns the library's JsonObjectSerializer singleton on every call rather than a serializer made
 * for this type.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;

/** Companion of ReadOnlyJsonObject. */
public final class ReadOnlyJsonObjectCompanion {
    /** The serializer for JSON objects. */
    public final KSerializer serializer() {
        return JsonObjectSerializer.INSTANCE;
    }
}
