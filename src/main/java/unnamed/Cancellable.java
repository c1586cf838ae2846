package unnamed;

/** Work that g cancels (with a cause, or none). */
public interface Cancellable {
    void cancel(Object cause);
}
