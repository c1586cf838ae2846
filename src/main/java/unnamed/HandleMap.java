/*
 * Keeps handle entries by key in a LinkedHashMap, which keeps them in the order they were added.
 */
package unnamed;

import java.util.LinkedHashMap;

/** The saved-state handles of an owner, by key. */
public final class HandleMap {
    public final LinkedHashMap entries = new LinkedHashMap();
}
