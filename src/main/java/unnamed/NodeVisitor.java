/*
 * One visit overload per node type, chosen by the argument's static type.
 */
package unnamed;

/** Visits the node types of a document tree. */
public interface NodeVisitor {
    void visit(NamedNode node);

    void visit(VisitableString node);

    void visit(CustomNode node);
}
