package unnamed;

/** A point in time, counted in milliseconds since the epoch. */
public final class mo0 {
    public final long epochMillis;

    public mo0(long epochMillis) {
        this.epochMillis = epochMillis;
    }
}
