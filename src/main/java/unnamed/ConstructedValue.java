package unnamed;

/**
 * An object made fresh by a constructor reference.
 */
public final class ConstructedValue {
}
