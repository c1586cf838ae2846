package unnamed;

/** An immutable map of tags: put gives a new map with key set to value (null removes it). */
public abstract class PersistentMap {
    public abstract PersistentMap put(MapKey key, Object value);

    /** The coroutine scope of the lifecycle owner (lifecycleScope). */
    public static kotlinx.coroutines.CoroutineScope lifecycleScope(androidx.lifecycle.LifecycleOwner owner) {
        return androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
