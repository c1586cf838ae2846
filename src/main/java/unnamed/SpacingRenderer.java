/*
 * Stores one kind byte chosen at construction and has no behaviour of its own.
 */
package unnamed;

/** Markdown plugin of the given kind (spacing, lists, strike-through and the like). */
public final class SpacingRenderer {
    public final byte kind;

    public SpacingRenderer(byte kind) {
        this.kind = kind;
    }
}
