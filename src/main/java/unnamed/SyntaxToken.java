/*
 * A one-method interface that tells typed syntax tokens apart from other tokens.
 */
package unnamed;

/** A piece of tokenized code: a typed node or plain text. */
public interface SyntaxToken {
    boolean isSyntax();
}
