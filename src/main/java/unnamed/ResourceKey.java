package unnamed;

/** The key a cached resource is registered under. */
public interface ResourceKey {
}
