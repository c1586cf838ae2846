/*
 * Holds the constant DEFAULT_VALUE of 0; loading the class also builds a Marker with 0 and
 * discards it.
 */
package unnamed;

public abstract class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new Marker(0);
    }
}
