/*
 * An iterator hook run on node removal.
 */
package unnamed;

/** An iterator that is told when a node is removed, so it can step past it. */
public abstract class ListNodeBase {
    public abstract void onNodeRemoved(ListNode node);
}
