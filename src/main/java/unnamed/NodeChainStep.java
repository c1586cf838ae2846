/*
 * A supplier that returns the same start object given at construction on every call; kind is only
 * stored.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** The seed of a node chain (kind 19: the PersistentMapNode it starts from). */
public final class NodeChainStep implements Function0<Object> {
    public final Object start;
    public final byte kind;

    public NodeChainStep(Object start, byte kind) {
        this.start = start;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return start;
    }
}
