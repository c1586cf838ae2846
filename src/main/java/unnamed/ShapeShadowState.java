/*
 * Stores four corner and four edge shadow pieces, with an eight-bit set marking which of those
 * eight pieces are out of date.
 */
package unnamed;

import java.util.BitSet;

/** The shadow state of a shape drawable: its corner shadows, its edge shadows, and which are out of date. */
public final class ShapeShadowState {
    public final ShadowOperation[] cornerShadowOperations = new ShadowOperation[4];
    public final ShadowOperation[] edgeShadowOperations = new ShadowOperation[4];
    public final BitSet staleShadows = new BitSet(8);
}
