package unnamed;

import kotlinx.serialization.json.JsonElement;

/** Message content built from text. */
public final class Lists {
    private Lists() {
    }

    /** The text as a message's content. */
    public static JsonElement listOf(String text) {
        return ContentFactory.create(text);
    }
}
