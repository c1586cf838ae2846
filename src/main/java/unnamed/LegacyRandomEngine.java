/*
 * Gives random longs from one shared java.util.Random.
 */
package unnamed;

import java.util.Random;

/** Random longs from java.util.Random, for older platforms. */
public final class LegacyRandomEngine implements RandomEngine {
    private final Random random = new Random();

    @Override
    public long nextLong() {
        return random.nextLong();
    }
}
