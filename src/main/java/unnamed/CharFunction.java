/*
 * Gives the character at an index of an item's text: the HTTP method's value for kind 1, toString
 * otherwise.
 */
package unnamed;

/**
 * A (item, index) to char function picked by kind: kind 1 reads an HTTP method's name.
 */
public final class CharFunction {
    public final byte kind;

    public CharFunction(byte kind) {
        this.kind = kind;
    }

    public char invoke(Object item, int index) {
        switch (kind) {
            case 1:
                return ((HttpMethod) item).value.charAt(index);
            default:
                return item.toString().charAt(index);
        }
    }
}
