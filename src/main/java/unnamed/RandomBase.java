/*
 * Supplies random longs from one engine shared by all instances and picked once at class load;
 * nextBoundedValue returns values from 0 to 999.
 */
package unnamed;

public abstract class RandomBase {

    public static final RandomEngine ENGINE;

    public RandomBase() {
    }

    public long nextRawLong() {
        return ENGINE.nextLong();
    }

    public long nextValue() {
        return this.nextBoundedValue();
    }

    public long nextBoundedValue() {
        long bound = 1000;
        long limit = bound - 1;

        // Retry while the block holding v would overflow, so results stay uniform
        long v;
        long offset;
        do {
            // The unsigned shift clears the sign bit, so v is never negative; for example v =
            // 123456 gives offset 456.
            v = nextRawLong() >>> 1;
            offset = v % bound;
        } while ((v - offset + limit) < 0);

        return offset;
    }

    public RandomBase(int unused) {
    }

    static {
        Integer sdkVersion = PlatformInfo.sdkVersion;

        // A null SDK version picks the default engine.
        RandomEngine engine = ((sdkVersion != null && sdkVersion.intValue() < 34) ? new LegacyRandomEngine() : new DefaultRandomEngine());
        ENGINE = engine;
    }
}
