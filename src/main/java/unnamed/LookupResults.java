package unnamed;

import java.util.Collections;

/**
 * Shared lookup results.
 */
public final class LookupResults {
    /** A lookup that found nothing. */
    public static final LookupResult EMPTY = new LookupResult(Collections.emptyList());

    private LookupResults() {
    }
}
