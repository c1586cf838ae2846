package unnamed;

/** Enum helpers: ordinal, with -1 for null. */
public final class EnumUtils {
    private EnumUtils() {
    }

    /**
     * Returning -1 for null lets a switch on the ordinal send null to its default branch.
     */
    public static int ordinal(Enum value) {
        return value == null ? -1 : value.ordinal();
    }
}
