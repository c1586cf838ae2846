package unnamed;

/** The callback of an emoji metadata load. */
public abstract class LoadCallback extends CloseableUtils {
}
