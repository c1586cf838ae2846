/*
 * Wraps a millisecond count, so 0 is the epoch itself.
 */
package unnamed;

/** A point in time, counted in milliseconds since the epoch. */
public final class EpochInstant {
    public final long epochMillis;

    public EpochInstant(long epochMillis) {
        this.epochMillis = epochMillis;
    }
}
