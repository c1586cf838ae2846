/*
 * Builds JsonElement values from the wrapped lexer. Primitives are read directly, and objects and
 * arrays are handed to kotlinx's JsonTreeReader.
 */
package unnamed;

import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonLiteral;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.internal.JsonTreeReader;

/**
 * Reads JSON elements from a lexer. maxDepth is the deepest nesting allowed and depth the current
 * depth, which the caller counts.
 */
public final class JsonElementReader {
    public final JsonLexer lexer;
    public final int maxDepth;
    public int depth;
    private final JsonTreeReader tree;

    public JsonElementReader(JsonConfiguration configuration, JsonLexer lexer, int maxDepth) {
        this.lexer = lexer;
        this.maxDepth = maxDepth;
        // The tree reader gets the same AbstractJsonLexer, so reads through either one continue
        // where the other stopped.
        this.tree = new JsonTreeReader(configuration, lexer.lexer);
    }

    /** The primitive at the lexer's position: a quoted string, or a number, boolean or null. */
    public JsonElement readPrimitive(boolean isString) {
        // Quoted strings go through consumeString, which handles quotes and escapes. Unquoted
        // tokens go through consumeStringLenient, which takes the raw text of a number, true,
        // false or null.
        String content = isString ? this.lexer.lexer.consumeString() : this.lexer.lexer.consumeStringLenient();
        // Only an unquoted null becomes JsonNull. A quoted "null" stays a string, giving
        // JsonLiteral("null", isString = true).
        if (!isString && content.equals("null")) {
            return JsonNull.INSTANCE;
        }
        return new JsonLiteral(content, isString, null);
    }

    /** The JSON object that starts at the lexer's position. */
    public JsonElement readObject(JsonReadScope scope) {
        // JsonTreeReader.read parses the whole element by itself, objects and arrays alike; the
        // scope is not passed to it.
        return this.tree.read();
    }

    /** The JSON array that starts at the lexer's position. */
    public JsonElement readArray() {
        return this.tree.read();
    }
}
