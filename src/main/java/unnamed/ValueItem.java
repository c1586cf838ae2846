package unnamed;

/** A value a ValueFactory builds. */
public interface ValueItem {
}
