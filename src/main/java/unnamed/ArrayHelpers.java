/*
 * Copies the non-null elements of an array, in order, into a new ArrayList. An empty or all-null
 * array gives an empty list, and a null array throws NullPointerException.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    public static ArrayList filterNotNull(Object[] items) {
        ArrayList<Object> result = new ArrayList<>();
        for (Object item : items) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
