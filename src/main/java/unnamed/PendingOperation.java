package unnamed;

/** An operation waiting in a RenderQueue. */
public interface PendingOperation {
}
