package unnamed;

/** A handle that a disposes. */
public interface DisposableResource {
    void dispose();
}
