/*
 * An int counter changed atomically through one shared field updater, so each instance needs no
 * atomic object of its own.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * How many segments share one byte array besides its owner.
 */
public final class ShareCount {
    /**
     * Bound to the field by its name, so renaming count makes class initialisation fail.
     */
    public static final AtomicIntegerFieldUpdater<ShareCount> UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(ShareCount.class, "count");
    public volatile int count;
}
