package unnamed;

/** The key of a PersistentMap entry. */
public interface MapKey {
}
