/*
 * Shares one executor with subclasses such as FontRequestLoader, which read it inside a
 * synchronized block on lock.
 */
package unnamed;

import java.util.concurrent.Executor;

/** An executor set later, guarded by lock. */
public class ExecutorHolder {
    public final Object lock = new Object();
    public Executor executor;
}
