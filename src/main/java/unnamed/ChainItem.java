/*
 * Holds only the node that contains the delimiter character.
 */
package unnamed;

/** One delimiter character of an ItemChain run, with the text node it sits in. */
public final class ChainItem {
    public final Object node;

    public ChainItem(Object node) {
        this.node = node;
    }
}
