package unnamed;

/**
 * Adds no members, so it behaves exactly like StatelessSingleton.
 */
public final class EmptyExtension extends StatelessSingleton {}
