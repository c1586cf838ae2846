/*
 * Holds one node's render properties, plus two registries keyed by node class.
 */
package unnamed;

import java.util.HashMap;

/** Render properties of one node: values keyed by Prop. a and values name the same map. */
public final class Options {
    public final HashMap values = new HashMap();
    public final HashMap a = values;

    public void set(Prop prop, Object value) {
        // Setting null removes the key, so a later lookup gives null whether or not the key was
        // set before.
        if (value == null) {
            values.remove(prop);
        } else {
            values.put(prop, value);
        }
    }

    /** Span factories and node renderers by node type. */
    public final HashMap factories = new HashMap();
    public final HashMap adapters = new HashMap();

    /**
     * put replaces any earlier entry for the same class, so the last one registered wins;
     * addAdapter does the same.
     */
    public void addFactory(Class type, Object factory) {
        factories.put(type, factory);
    }

    public void addAdapter(Class type, Object adapter) {
        adapters.put(type, adapter);
    }
}
