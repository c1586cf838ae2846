/*
 * A one-method receiver of a result typed as Object, so the sender and the target must agree on
 * the real type.
 */
package unnamed;

/** Receives a result handed on by a ResultListener. */
public interface ResultTarget {
    void onResult(Object result);
}
