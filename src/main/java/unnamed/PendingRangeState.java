/*
 * Keeps the offset bookkeeping that a buffered flow shares between collectors and emitters.
 * Subclasses implement takeBatch to say which suspended emitters may resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A buffered flow's state: startOffset is where new collectors start, lowest the smallest offset
 * a collector still needs. takeBatch(offset) releases a collector that was at offset and returns
 * the suspended emitters that may now resume.
 */
public abstract class PendingRangeState extends RangeState {
    public long startOffset;
    public long lowest;

    public abstract Continuation[] takeBatch(long offset);
}
