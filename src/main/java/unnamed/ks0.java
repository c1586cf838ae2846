package unnamed;

import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonLiteral;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.internal.JsonTreeReader;

/**
 * Reads JSON elements from a lexer. c is the deepest nesting allowed and d the current depth,
 * which the caller counts.
 */
public final class ks0 {
    public final v a;
    public final int c;
    public int d;
    private final JsonTreeReader tree;

    public ks0(JsonConfiguration configuration, v lexer, int maxDepth) {
        this.a = lexer;
        this.c = maxDepth;
        this.tree = new JsonTreeReader(configuration, lexer.lexer);
    }

    /** The primitive at the lexer's position: a quoted string, or a number, boolean or null. */
    public JsonElement d(boolean isString) {
        String content = isString ? this.a.lexer.consumeString() : this.a.lexer.consumeStringLenient();
        if (!isString && content.equals("null")) {
            return JsonNull.INSTANCE;
        }
        return new JsonLiteral(content, isString, null);
    }

    /** The JSON object that starts at the lexer's position. */
    public JsonElement c(vx scope) {
        return this.tree.read();
    }

    /** The JSON array that starts at the lexer's position. */
    public JsonElement b() {
        return this.tree.read();
    }
}
