/*
 * Holds only the kind byte that tells which extension is meant.
 */
package unnamed;

/** A parser extension of the given kind (kind 3: tables). */
public final class BlockExtension {
    public final byte kind;

    public BlockExtension(byte kind) {
        this.kind = kind;
    }
}
