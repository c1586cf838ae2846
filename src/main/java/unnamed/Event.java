package unnamed;

/** An event dispatched to the handler registered for its class. */
public class Event {
}
