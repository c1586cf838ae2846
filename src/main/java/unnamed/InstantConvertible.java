package unnamed;

/**
 * Implemented by types that can produce an mo0 through toInstant.
 */
public interface InstantConvertible {
    mo0 toInstant();
}
