/*
 * A size-bounded map kept in access order. It loads missing values on demand and reports each
 * evicted value to a listener.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class LoadingLruCache extends LinkedHashMap {

    public final Function1 loader;
    public final LambdaCallback evictionListener;
    public final int maxEntries;

    public LoadingLruCache(Function1 loader, LambdaCallback evictionListener, int maxEntries) {
        // The third argument, true, selects access order, so each get moves its entry to the end
        // and the eldest entry is the least recently used one.
        super(10, 0.75f, true);
        this.loader = loader;
        this.evictionListener = evictionListener;
        this.maxEntries = maxEntries;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        // With maxEntries 3, the fourth distinct put makes the size 4, so the least recently used
        // entry is handed to the listener and removed.
        boolean shouldRemove = size() > maxEntries;
        if (shouldRemove) {
            evictionListener.invoke(eldest.getValue());
        }
        return shouldRemove;
    }

    @Override
    public final Object get(Object key) {
        // A limit of zero turns caching off
        if (maxEntries == 0) {
            return loader.invoke(key);
        }
        synchronized (this) {
            Object value = super.get(key);
            // A stored null counts as missing, so a loader that returns null runs again on every
            // get.
            if (value == null) {
                value = loader.invoke(key);
                put(key, value);
            }
            return value;
        }
    }

}
