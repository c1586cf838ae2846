/*
 * Mutable string node that passes itself to the visitor's visit method.
 */
package unnamed;

public final class VisitableString extends Node {
    public String value;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
