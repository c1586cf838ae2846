/*
 * Walks a LinkedList from its start node along next links and returns the nodes themselves.
 * Removal of the node it last returned is handled by stepping back to that node's previous link.
 */
package unnamed;

import java.util.Iterator;

public final class ListNodeIterator extends ListNodeBase implements Iterator {
    public ListNode current;
    public final LinkedList list;
    /**
     * True until the first call to next, and again after a removed current node had no previous
     * node; then next starts over from list.start.
     */
    public boolean first;

    public ListNodeIterator(LinkedList list) {
        this.list = list;
        first = true;
    }

    @Override
    public final void onNodeRemoved(ListNode node) {
        if (node == this.current) {
            // After stepping back, the next call follows the previous node's next link instead of
            // the removed node's.
            this.current = node.previous;
            this.first = node.previous == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.first) {
            if (this.list.start == null) {
                return false;
            }
        } else {
            ListNode listNode = this.current;
            if (listNode == null || listNode.next == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object next() {
        ListNode listNode;
        if (this.first) {
            this.first = false;
            ListNode listNode2 = this.list.start;
            this.current = listNode2;
            return listNode2;
        }
        ListNode listNode3 = this.current;
        if (listNode3 != null) {
            listNode = listNode3.next;
        } else {
            // Past the end, next returns null rather than throwing.
            listNode = null;
        }
        this.current = listNode;
        return listNode;
    }
}
