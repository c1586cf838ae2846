package unnamed;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

/** Message content as the API carries it: plain text becomes a JSON string. */
public final class ContentFactory {
    private ContentFactory() {
    }

    public static JsonElement create(String text) {
        return JsonElementKt.JsonPrimitive(text);
    }

    /** The element as a JSON object; fails when it is not one. */
    public static kotlinx.serialization.json.JsonObject asObject(JsonElement element) {
        return JsonElementKt.getJsonObject(element);
    }

    /** The element as a JSON primitive; fails when it is not one. */
    public static kotlinx.serialization.json.JsonPrimitive asPrimitive(JsonElement element) {
        return JsonElementKt.getJsonPrimitive(element);
    }
}
