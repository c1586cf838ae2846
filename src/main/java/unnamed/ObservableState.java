/*
 * set always increments version, even when the new value equals the old one; the int wraps on
 * overflow.
 */
package unnamed;

/** A state value with a version that grows on every change. */
public final class ObservableState {
    public Object value;
    public int version;

    public void set(Object value) {
        this.value = value;
        this.version++;
    }
}
