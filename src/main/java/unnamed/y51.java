package unnamed;

/** Told when the context is available (a). */
public interface y51 {
    void a(n4 context);
}
