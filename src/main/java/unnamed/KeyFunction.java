/*
 * invoke switches on kind. For kind 2, the item must be an HttpMethod, and the result is the
 * length of its value, so "POST" gives 4.
 */
package unnamed;

/**
 * A one-argument function picked by kind: kind 2 gives an HTTP method's name length.
 */
public final class KeyFunction {
    public final byte kind;

    public KeyFunction(byte kind) {
        this.kind = kind;
    }

    public Object invoke(Object item) {
        switch (kind) {
            case 2:
                return ((HttpMethod) item).value.length();
            default:
                // Every other kind returns the item unchanged.
                return item;
        }
    }
}
