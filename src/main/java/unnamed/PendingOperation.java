package unnamed;

/** An operation waiting in a ClientPluginBuilder. */
public interface PendingOperation {
}
