/*
 * Holds a zero flags constant; the static block also builds a ConfigEntry and keeps no reference
 * to it.
 */
package unnamed;

public abstract class SharedDefaults {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        new ConfigEntry(false, ConfigSource.DEFAULT);
    }
}
