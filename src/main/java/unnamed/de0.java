package unnamed;

/** A function of three arguments under the renamed build's name (d = invoke). */
public interface de0 {
    Object d(Object first, Object second, Object third);
}
