package unnamed;

/** A supplier of one value (a). */
public interface ValueSupplier {
    Object get();
}
