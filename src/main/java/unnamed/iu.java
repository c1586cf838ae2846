package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/** A context-aware helper: a = its listeners (y51), b = the context once available. */
public class iu {
    public final Object a = new CopyOnWriteArraySet();
    public Object b;
}
