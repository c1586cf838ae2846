/*
 * Following parent links from any context reaches the root. The link is fixed at construction.
 */
package unnamed;

/** A context in a chain of contexts, each knowing its parent (null at the root). */
public class BaseContext {
    public final BaseContext parent;

    public BaseContext(BaseContext parent) {
        this.parent = parent;
    }
}
