/*
 * Access-ordered map, so each get moves its entry to the end.
 */
package unnamed;

import java.util.LinkedHashMap;

/** The entries of an LRU cache, least recently used first. */
public final class LinkedEntries {
    public final LinkedHashMap map = new LinkedHashMap(0, 0.75F, true);
}
