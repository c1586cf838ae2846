/*
 * Extends Resumable so a value can be handed over together with a cancellation handler, then
 * completed by token.
 */
package unnamed;

public interface CancellableResumable extends Resumable {
    void enqueue(Object value, CancelHandler onCancel);

    ResumeToken offerItem(Object value, CancelHandler onCancel);

    void complete(Object token);
}
