package unnamed;

/** A lookup by position: b gives the item at the index. */
public interface pz0 {
    Object b(Integer index);
}
