package unnamed;

/** The value a ContextElementWrapper carries in a coroutine context. */
public interface ContextElementValue {
}
