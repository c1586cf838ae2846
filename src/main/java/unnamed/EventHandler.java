package unnamed;

/** Handles syntax events it accepts. */
public interface EventHandler {
    void accept(SyntaxEvent event, boolean enabled);

    boolean accepts(SyntaxEvent event);
}
