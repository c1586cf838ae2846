/*
 * Gives each thread its own store, created on first use. The first call on a thread builds a
 * ThreadBoundStore for that thread and caches it in the ThreadLocal, and later calls on the same
 * thread return the cached store.
 */
package unnamed;

public abstract class CurrentThreadStore {
    public static final ThreadLocal store = new ThreadLocal();

    public static ThreadStore getCurrent() {
        ThreadLocal threadLocal = store;
        ThreadStore threadStore = (ThreadStore) threadLocal.get();
        if (threadStore != null) {
            return threadStore;
        }
        ThreadBoundStore threadBoundStore = new ThreadBoundStore(Thread.currentThread());
        threadLocal.set(threadBoundStore);
        return threadBoundStore;
    }
}
