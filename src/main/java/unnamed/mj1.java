package unnamed;

/** A step run when a fragment's saved-state registry is attached (a = perform it). */
public interface mj1 {
    void a();
}
