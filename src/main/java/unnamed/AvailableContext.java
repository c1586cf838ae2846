package unnamed;

/** The context handed to context-available listeners (the host activity). */
public class AvailableContext {
}
