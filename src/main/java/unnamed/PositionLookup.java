package unnamed;

/** A lookup by position: b gives the item at the index. */
public interface PositionLookup {
    Object itemAt(Integer index);
}
