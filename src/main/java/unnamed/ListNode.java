/*
 * A map entry linked both ways to its neighbours.
 */
package unnamed;

/** An entry of a linked map that may change while it is iterated. */
public final class ListNode {
    public final Object key;
    public Object value;
    public ListNode previous;
    public ListNode next;

    public ListNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
