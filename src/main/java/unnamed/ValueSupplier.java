/*
 * Single-method source that produces one untyped value on demand.
 */
package unnamed;

/** A supplier of one value (get). */
public interface ValueSupplier {
    Object get();
}
