/*
 * Contract for producing ValueItems: a default, the full set, items built from a float or an int
 * array, and a presence check.
 */
package unnamed;

public interface ValueFactory {
    ValueItem getDefault();

    ValueItem[] getAllItems();

    ValueItem ofFloat(float value);

    boolean hasValue();

    ValueItem ofIntArray(int[] value);
}
