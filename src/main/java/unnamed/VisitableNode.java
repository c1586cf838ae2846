package unnamed;

/** A document-tree node of its own type that a NodeVisitor visits. */
public abstract class VisitableNode extends Node {
}
