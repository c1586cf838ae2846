/*
 * Only holds ref, fixed at construction; the wrapper type itself carries the meaning.
 */
package unnamed;

/** The next link of a removed list node: it marks the removal and keeps the successor. */
public final class RemovedNode {
    public final LinkedListNode ref;

    public RemovedNode(LinkedListNode ref) {
        this.ref = ref;
    }
}
