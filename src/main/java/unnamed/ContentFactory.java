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
}
