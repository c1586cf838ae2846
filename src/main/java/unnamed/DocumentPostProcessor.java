/*
 * configure may change the item in place or return another one, so callers go on with the item it
 * returns.
 */
package unnamed;

/** Adjusts a parsed document and returns it. */
public interface DocumentPostProcessor {
    IndexedItem configure(IndexedItem item);
}
