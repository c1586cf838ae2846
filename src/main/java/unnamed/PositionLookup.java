/*
 * Implementations map an index to the item stored there.
 */
package unnamed;

/** A lookup by position: itemAt gives the item at the index. */
public interface PositionLookup {
    Object itemAt(Integer index);
}
