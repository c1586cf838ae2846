/*
 * Holds the colors a markdown plugin draws with, plus a kind byte that tells which color type
 * colors holds.
 */
package unnamed;

/** Markdown plugin drawn with theme colors: tables (ThemeColors) or task lists (ColorScheme). */
public final class ResourceRenderer {
    public final byte kind;
    public final Object colors;

    public ResourceRenderer(ThemeColors theme) {
        // Theme colors always mean kind 0; the two-argument constructor lets other color types
        // carry other kinds.
        this(theme, (byte) 0);
    }

    public ResourceRenderer(Object colors, byte kind) {
        this.kind = kind;
        this.colors = colors;
    }
}
