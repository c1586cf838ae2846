/*
 * Immutable holder of the one color value for a token type.
 */
package unnamed;

/** The color a token type is drawn in. */
public final class TokenStyle {
    public final int color;

    public TokenStyle(int color) {
        this.color = color;
    }
}
