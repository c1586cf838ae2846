/*
 * Each call uses the calling thread's own generator, so threads share no state and need no lock.
 */
package unnamed;

import java.util.concurrent.ThreadLocalRandom;

/** Random longs from the calling thread's generator. */
public final class DefaultRandomEngine implements RandomEngine {
    @Override
    public long nextLong() {
        return ThreadLocalRandom.current().nextLong();
    }
}
