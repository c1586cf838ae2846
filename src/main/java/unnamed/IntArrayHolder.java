/*
 * Holds a mutable list of int arrays in its arrays field, which is null until a caller assigns it.
 */
package unnamed;

import java.util.ArrayList;

public final class IntArrayHolder {
    public ArrayList<int[]> arrays;
}
