/*
 * Both kinds cast the argument to PersistentMapNode first, so any other argument throws
 * ClassCastException. Kind 12 yields null when the parent is not a node, and every kind other than
 * 12 formats the node.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Function1 lambdas picked by kind byte: 12 steps from a PersistentMapNode to its parent node
 * (null at the end of the chain), 13 formats a node as "key=value".
 */
public final class ValueFormatter implements Function1<Object, Object> {
    public final byte kind;

    public ValueFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        PersistentMapNode node = (PersistentMapNode) value;
        if (kind == 12) {
            return node.parent instanceof PersistentMapNode ? node.parent : null;
        }
        return node.key + "=" + node.value;
    }
}
