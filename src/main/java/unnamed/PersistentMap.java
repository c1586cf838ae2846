/*
 * Callers must use the map that put returns; the receiver keeps its old entries.
 */
package unnamed;

/** An immutable map of tags: put gives a new map with key set to value (null removes it). */
public abstract class PersistentMap {
    public abstract PersistentMap put(MapKey key, Object value);
}
