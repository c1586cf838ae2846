package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/** A cache that drops its least recently used entries once their sizes pass maxSize. */
public abstract class LruCacheBase {
    public final Object lock = new Object();
    public final LinkedEntries entries = new LinkedEntries();
    public int maxSize;
    public int currentSize;

    public LruCacheBase(int maxSize) {
        this.maxSize = maxSize;
    }

    public abstract int sizeOf(Object key, Object value);

    public void onRemoved(Object key, Object oldValue, Object newValue) {
    }

    public final Object get(Object key) {
        synchronized (lock) {
            return entries.map.get(key);
        }
    }

    public final void put(Object key, Object value) {
        Object old;
        synchronized (lock) {
            currentSize += sizeOf(key, value);
            old = entries.map.put(key, value);
            if (old != null) {
                currentSize -= sizeOf(key, old);
            }
        }
        if (old != null) {
            onRemoved(key, old, value);
        }
        trimToSize(maxSize);
    }

    /** Drops the oldest entries until the sizes add up to at most size; -1 empties the cache. */
    public final void trimToSize(int size) {
        ArrayList removed = new ArrayList();
        synchronized (lock) {
            Iterator iterator = entries.map.entrySet().iterator();
            while (currentSize > size && iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                iterator.remove();
                currentSize -= sizeOf(entry.getKey(), entry.getValue());
                removed.add(entry);
            }
        }
        for (Object item : removed) {
            Map.Entry entry = (Map.Entry) item;
            onRemoved(entry.getKey(), entry.getValue(), null);
        }
    }
}
