package unnamed;

/** Work that g cancels (with a cause, or none). */
public interface cq0 {
    void g(Object cause);
}
