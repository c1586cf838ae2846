package unnamed;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

/** kotlinx.serialization's JSON element builders (JsonElementKt). */
public final class JsonPrimitives {
    private JsonPrimitives() {
    }

    /** A JSON string primitive holding the text. */
    public static JsonPrimitive primitive(String value) {
        return JsonElementKt.JsonPrimitive(value);
    }
}
