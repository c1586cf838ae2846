package unnamed;

/** A growable primitive-array buffer (kotlinx.serialization's PrimitiveArrayBuilder). */
public abstract class PrimitiveArrayBuilder {
    /** The filled part of the buffer as a primitive array. */
    public abstract Object build();

    /** Grows the buffer so it holds at least n values. */
    public abstract void ensureCapacity(int n);

    /** The number of values stored. */
    public abstract int getPosition();
}
