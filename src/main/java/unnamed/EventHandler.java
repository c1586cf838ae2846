/*
 * Takes syntax events in two ways: through accepts and accept, or by class through handle for the
 * types listed in supportedTypes. By default no class is supported and handle does nothing.
 */
package unnamed;

/** Handles syntax events it accepts. */
public interface EventHandler {
    void accept(SyntaxEvent event, boolean enabled);

    /**
     * Reports whether accept should be given this event.
     */
    boolean accepts(SyntaxEvent event);

    /** The event classes this handler takes when dispatched by class; none unless it says so. */
    default java.util.Set supportedTypes() {
        return java.util.Collections.emptySet();
    }

    /** Handles a dispatched event of one of its supported types. */
    default void handle(Event event) {
    }
}
