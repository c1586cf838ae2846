package unnamed;

/**
 * Implemented by types that can produce an epoch instant through toInstant.
 */
public interface InstantConvertible {
    EpochInstant toInstant();
}
