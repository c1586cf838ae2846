package unnamed;

/** Marks a collection that Kotlin sees as mutable. */
public interface MutableIterableMarker {
}
