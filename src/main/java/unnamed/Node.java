/*
 * Root of the tree's node types; each concrete subclass must implement accept.
 */
package unnamed;

/** A node of a parsed document tree; a NodeVisitor visits it. */
public abstract class Node {
    public abstract void accept(NodeVisitor visitor);
}
