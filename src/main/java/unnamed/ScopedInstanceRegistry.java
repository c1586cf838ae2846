/*
 * Keeps one instance per AttributeKey in a concurrent map. getOrCreate runs the CacheFactory only
 * on a miss. getRequired reports an absent key through ErrorReporter and returns null. put
 * overwrites any value already stored.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import io.ktor.util.AttributeKey;

public final class ScopedInstanceRegistry implements AttributeSource {

    public final ConcurrentHashMap registry;

    public ScopedInstanceRegistry() {
        registry = new ConcurrentHashMap();
    }

    public final Object getOrCreate(AttributeKey key, CacheFactory factory) {
        ConcurrentHashMap map = this.registry;
        Object instance = map.get(key);
        if (instance != null) {
            return instance;
        }
        // If two threads miss at once, both may run the factory, but putIfAbsent keeps only the
        // first value and both callers return that one.
        Object created = factory.create();
        // A null from the factory makes putIfAbsent throw NullPointerException, since
        // ConcurrentHashMap rejects null values.
        Object result = map.putIfAbsent(key, created);
        if (result != null) {
            created = result;
        }
        return created;
    }

    public final Object getRequired(AttributeKey key) {
        Object instance = this.getMap().get(key);
        if (instance == null) {
            ErrorReporter.report(
                    key,
                    "No instance for key "
            );
            return null;
        }
        return instance;
    }

    public final Map getMap() {
        return this.registry;
    }

    public final Object getOrNull(AttributeKey key) {
        return this.getMap().get(key);
    }

    public final void put(AttributeKey key, Object instance) {
        this.getMap().put(key, instance);
    }
}
