/*
 * A thin wrapper that exposes the kotlinx lexer. peekNextToken forwards directly. The static fail
 * reads defaults as a bit mask that says which arguments fall back to a default.
 */
package unnamed;

import kotlinx.serialization.json.internal.AbstractJsonLexer;

/** Wraps kotlinx.serialization's JSON lexer (AbstractJsonLexer). */
public final class JsonLexer {
    public final AbstractJsonLexer lexer;

    public JsonLexer(AbstractJsonLexer lexer) {
        this.lexer = lexer;
    }

    /** The kind of the next token, without consuming it. */
    public byte peekNextToken() {
        return this.lexer.peekNextToken();
    }

    /**
     * Fails with the message at the position, adding the hint. Bit 2 of defaults uses the current
     * position, bit 4 no hint.
     */
    public static Void fail(JsonLexer lexer, String message, int position, String hint, int defaults) {
        AbstractJsonLexer source = lexer.lexer;
        // For example, defaults 6 uses the lexer's currentPosition and an empty hint, ignoring the
        // position and hint passed in, while 0 uses both as given. The lexer's fail always throws,
        // so no Void value is ever returned.
        return source.fail(message, (defaults & 2) != 0 ? source.currentPosition : position, (defaults & 4) != 0 ? "" : hint);
    }
}
