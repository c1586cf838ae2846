package unnamed;

/**
 * Declares no members; every behaviour comes from StatelessSingleton.
 */
public final class DefaultSavedState extends StatelessSingleton {
}
