package unnamed;

/** Told when the context is available (a). */
public interface ContextAvailableListener {
    void onContextAvailable(AvailableContext context);
}
