/*
 * Token holding a literal run of code text; isSyntax is always false, which marks it as plain
 * text.
 */
package unnamed;

/** Plain code text. */
public final class TextToken implements SyntaxToken {
    public final String literal;

    public TextToken(String literal) {
        this.literal = literal;
    }

    @Override
    public boolean isSyntax() {
        return false;
    }
}
