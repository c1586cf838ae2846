package unnamed;

/** A source of a view's saved state, handed to the factories that restore it. */
public interface StateSource {
    /** The state to keep, written into a bundle. */
    android.os.Bundle saveState();
}
