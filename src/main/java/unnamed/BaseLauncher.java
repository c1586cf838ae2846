/*
 * start and launch forward to each other, so a subclass overrides one of them; launch2 always goes
 * through start.
 */
package unnamed;

/** Starts a registered request with its input. Subclasses implement one of the two forms. */
public abstract class BaseLauncher {

    public void start(Object input) {
        launch(input);
    }

    public void launch(Object input) {
        start(input);
    }

    public final void launch2(Object input) {
        start(input);
    }
}
