package unnamed;

/** Adjusts a parsed document and returns it. */
public interface Configurator {
    IndexedItem configure(IndexedItem item);
}
