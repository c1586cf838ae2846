/*
 * Nodes dispatch to the visitor through accept, so each node type chooses its own visitor call.
 */
package unnamed;

/** A node of a parsed markdown document; a DocumentVisitor visits it. */
public abstract class IndexedItem {
    public abstract void accept(DocumentVisitor visitor);
}
