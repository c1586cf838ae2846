/*
 * Builds new ArrayLists without touching the inputs, either joining two collections or copying
 * one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Collection helpers. */
public final class CollectionOps {
    private CollectionOps() {
    }

    /** A new list of the first collection's elements followed by the second's. */
    public static ArrayList plus(Collection first, Iterable second) {
        // The first collection is copied up front, and the second is appended in its iteration
        // order: [1, 2] plus [3] gives [1, 2, 3].
        ArrayList result = new ArrayList(first);
        for (Object element : second) {
            result.add(element);
        }
        return result;
    }

    /** A new mutable list of the elements. */
    public static ArrayList toMutableList(Iterable elements) {
        // Elements keep their iteration order; an empty input gives an empty list.
        ArrayList result = new ArrayList();
        for (Object element : elements) {
            result.add(element);
        }
        return result;
    }
}
