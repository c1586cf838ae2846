/*
 * Zero has no bit set, so OR-ing flags into NONE gives exactly those flags.
 */
package unnamed;

/** Shared constants: NONE is the default flags value, none set. */
public final class DefaultFlags {
    public static final int NONE = 0;

    private DefaultFlags() {
    }
}
