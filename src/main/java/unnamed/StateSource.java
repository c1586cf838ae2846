package unnamed;

/** A source of a view's saved state, handed to the factories that restore it. */
public interface StateSource {
}
