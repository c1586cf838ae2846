/*
 * Holds listeners in a copy-on-write set, and the context once it exists.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/** A context-aware helper: its listeners (ContextAvailableListener) and the context once available. */
public class ContextAwareHelper {
    /**
     * A CopyOnWriteArraySet ignores duplicates and can be iterated while listeners are added or
     * removed.
     */
    public final Object listeners = new CopyOnWriteArraySet();
    public Object context;
}
