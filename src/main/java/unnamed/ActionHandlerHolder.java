package unnamed;

/** Holds the request handler currently attached to a view, or null. */
public final class ActionHandlerHolder {
    public RegisteredActionHandler handler;
}
