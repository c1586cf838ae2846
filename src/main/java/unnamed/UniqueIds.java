/*
 * Holds one shared AtomicInteger, starting at zero, that callers advance atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Hands out process-unique ids, counting up from 1. */
public final class UniqueIds {
    public static final AtomicInteger lastId = new AtomicInteger();

    private UniqueIds() {
    }
}
