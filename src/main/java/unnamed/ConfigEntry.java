package unnamed;

public final class ConfigEntry {
    public final String name;
    public final String value;
    public final int type;

    /**
     * type comes first in the parameters, unlike the field order; swapping name and value compiles
     * silently.
     */
    public ConfigEntry(int type, String name, String value) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    /** An on/off entry taken from the given source: its name is the source, its value the flag. */
    public ConfigEntry(boolean enabled, ConfigSource source) {
        this(0, source.name(), String.valueOf(enabled));
    }
}
