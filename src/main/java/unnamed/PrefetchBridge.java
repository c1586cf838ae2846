package unnamed;

/** A prefetch bridge handed to a LayoutPrefetchRegistry when it is made. */
public interface PrefetchBridge {
}
