package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Hands out process-unique ids, counting up from 1. */
public final class yq {
    public static final AtomicInteger a = new AtomicInteger();

    private yq() {
    }
}
