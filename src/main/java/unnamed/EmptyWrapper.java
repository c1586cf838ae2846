package unnamed;

/**
 * Declares nothing of its own, so all behavior comes from StatelessSingleton.
 */
public final class EmptyWrapper extends StatelessSingleton {
}
