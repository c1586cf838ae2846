/*
 * The list starts empty and keeps entries in the order they were added.
 */
package unnamed;

import java.util.ArrayList;

/** Collects the numbered entries (such as footnotes) of one document, in order. */
public final class NumberedEntries {
    public final ArrayList entries = new ArrayList();
}
