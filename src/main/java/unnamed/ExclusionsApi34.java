/*
 * Supplies the set of emoji sequences to leave out, always empty here; Collections.emptySet is
 * immutable and shared.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/** The emoji sequences the platform draws itself on API 34 and up (none known here). */
public final class ExclusionsApi34 {
    private ExclusionsApi34() {
    }

    public static Set<int[]> exclusions() {
        return Collections.emptySet();
    }
}
