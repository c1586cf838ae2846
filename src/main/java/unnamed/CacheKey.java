/*
 * A map key whose equality and hash come from both the key text and the extras.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/** Key of a memory-cache entry: the request's key text and its extras. */
public final class CacheKey {
    public final String key;
    public final Map extras;

    public CacheKey(String key, Map extras) {
        this.key = key;
        this.extras = extras;
    }

    @Override
    public boolean equals(Object other) {
        // extras may be null because Objects.equals handles it, but key is dereferenced, so it
        // must be non-null.
        return other instanceof CacheKey && key.equals(((CacheKey) other).key)
                && Objects.equals(extras, ((CacheKey) other).extras);
    }

    @Override
    public int hashCode() {
        return key.hashCode() * 31 + Objects.hashCode(extras);
    }
}
