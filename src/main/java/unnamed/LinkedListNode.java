/*
 * A node of a concurrent linked list that starts out linked to itself, as an empty list's head
 * does. When the node before it is marked removed, the successor repairs its back link with
 * onNodeRemoved.
 */
package unnamed;

/**
 * A node of a lock-free doubly linked list. next is read and swapped through Unsafe at nextOffset;
 * a removed node's next is a RemovedNode marker, cached on the successor at removedRefOffset.
 */
public class LinkedListNode {
    /**
     * Pointing at itself means no neighbours yet.
     */
    private volatile Object _next = this;
    private volatile Object _prev = this;
    private volatile Object _removedRef;
    /**
     * Computed once at class load for the Unsafe reads and swaps.
     */
    public static final long nextOffset = UnsafeHolder.offset(LinkedListNode.class, "_next");
    public static final long removedRefOffset = UnsafeHolder.offset(LinkedListNode.class, "_removedRef");

    public final Object getNext() {
        return _next;
    }

    /** Called on the successor once the node before it is marked removed: it links past that node. */
    public void onNodeRemoved() {
        Object prev = _prev;
        // Walks back over every predecessor whose next is a removed marker, so a run of removed
        // nodes is skipped in one pass.
        while (prev instanceof LinkedListNode && ((LinkedListNode) prev)._next instanceof RemovedNode) {
            prev = ((LinkedListNode) prev)._prev;
        }
        _prev = prev;
        // Relinks the live predecessor forward to this node; a non-node prev is left as it is.
        if (prev instanceof LinkedListNode) {
            ((LinkedListNode) prev)._next = this;
        }
    }
}
