/*
 * A typed syntax token with an alias and child tokens; isSyntax always answers true, which tells
 * it apart from plain text.
 */
package unnamed;

import java.util.List;

/** A typed piece of code (keyword, string...) with its alias and the tokens inside it. */
public final class SyntaxNode implements SyntaxToken {
    public final String type;
    public final String alias;
    public final List children;

    public SyntaxNode(String type, String alias, List children) {
        this.type = type;
        this.alias = alias;
        this.children = children;
    }

    @Override
    public boolean isSyntax() {
        return true;
    }
}
