/*
 * Single-method predicate over syntax tokens.
 */
package unnamed;

/** Tells whether a syntax token is one to handle. */
public interface TokenMatcher {
    boolean matchesToken(Token token);
}
