/*
 * A single mutable slot for the most recent value.
 */
package unnamed;

/** Holds the latest value handed to it. */
public final class LatestValueHolder {
    /**
     * Replaced on each store; starts as null.
     */
    public HeldValue value;
}
