package unnamed;

/** The renamed build's Lifecycle, as its owners hand it out. */
public interface HostLifecycle {
}
