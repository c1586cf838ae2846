/*
 * A mutable one-field box, so code that can only capture a fixed reference can still replace the
 * value inside it.
 */
package unnamed;

/** A value a coroutine body fills in and its callbacks read: the text of a reply as it arrives. */
public final class SharedValue implements java.io.Serializable {
    public Object value;

    public SharedValue(Object value) {
        this.value = value;
    }
}
