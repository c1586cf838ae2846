package unnamed;

import java.util.BitSet;

/** The shadow state of a shape drawable: e corner shadows, f edge shadows, g which are out of date. */
public final class p01 {
    public final rm1[] e = new rm1[4];
    public final rm1[] f = new rm1[4];
    public final BitSet g = new BitSet(8);
}
