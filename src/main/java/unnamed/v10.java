package unnamed;

/** A handle that a disposes. */
public interface v10 {
    void a();
}
