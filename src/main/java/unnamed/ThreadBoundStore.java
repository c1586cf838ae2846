/*
 * ThreadStore tied to the thread given at construction, which it keeps and never changes.
 */
package unnamed;

/** The thread store of one thread. */
public class ThreadBoundStore implements ThreadStore {
    public final Thread thread;

    public ThreadBoundStore(Thread thread) {
        this.thread = thread;
    }
}
