/*
 * Head of a linked map that tolerates removal during iteration.
 */
package unnamed;

/** A linked map whose iterators survive removals: start is its first node. */
public final class LinkedList {
    public ListNode start;
}
