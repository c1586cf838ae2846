/*
 * Mutable state shared while a table renders; only the theme is fixed at construction.
 */
package unnamed;

/** The table being rendered: its colors, the current row (ref), whether it is the header (flag), and the cell count. */
public final class SpanHolder {
    public final ThemeColors theme;
    public Object ref;
    public boolean flag;
    public int count;

    public SpanHolder(ThemeColors theme) {
        this.theme = theme;
    }
}
