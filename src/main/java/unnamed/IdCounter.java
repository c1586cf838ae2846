/*
 * Holds a single process-wide AtomicLong counter whose first value is 42.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public abstract class IdCounter {
    public static final AtomicLong nextId = new AtomicLong(42);
}
