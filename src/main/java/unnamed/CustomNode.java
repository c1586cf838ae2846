/*
 * Uses double dispatch: accept hands the node to the visitor's CustomNode overload, so subclasses
 * need no accept of their own.
 */
package unnamed;

/** A node type added by an extension; visitors see it through visit(CustomNode). */
public abstract class CustomNode extends Node {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
