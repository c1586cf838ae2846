package unnamed;

/** Per-thread state kept for coroutines running on that thread. */
public interface ThreadStore {
}
