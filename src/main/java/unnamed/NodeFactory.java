/*
 * Holds the SpanHolder that the table parts share and the kind that picks the part; both are
 * fixed.
 */
package unnamed;

/** Renders a table part into the shared table state (kind 3 head, 2 body, 1 row, 0 cell). */
public final class NodeFactory {
    public final SpanHolder holder;
    public final byte kind;

    public NodeFactory(SpanHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }
}
