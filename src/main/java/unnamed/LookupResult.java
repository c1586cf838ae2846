package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The entries a name lookup found, in order.
 */
public final class LookupResult {
    public final List<Object> entries;

    public LookupResult(List<Object> entries) {
        this.entries = Collections.unmodifiableList(entries);
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }
}
