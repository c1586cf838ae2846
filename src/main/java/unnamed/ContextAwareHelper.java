package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/** A context-aware helper: a = its listeners (ContextAvailableListener), b = the context once available. */
public class ContextAwareHelper {
    public final Object listeners = new CopyOnWriteArraySet();
    public Object context;
}
