package unnamed;

/** A growable buffer of primitive values that builds a trimmed primitive array. */
public abstract class PrimitiveList {
    /** The filled part of the buffer as a primitive array. */
    public abstract Object build();

    /** Grows the buffer so it holds at least n values. */
    public abstract void ensureCapacity(int n);

    /** The number of values stored. */
    public abstract int getSize();
}
