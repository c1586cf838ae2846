/*
 * Visitable node carrying a mutable label; accept hands the node itself to the visitor.
 */
package unnamed;

public final class NamedNode extends VisitableNode {

    public String label;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
