package unnamed;

/** A plugin of the markdown renderer. */
public abstract class AbstractPlugin {
}
