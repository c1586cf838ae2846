/*
 * Mutable style holder for rendered markdown tables, with a copy constructor and a factory that
 * derives sizes from the display density.
 */
package unnamed;

import android.content.Context;

/** Colors and sizes of rendered markdown tables. */
public final class ThemeColors {
    public int borderColor;
    public int cellPadding;
    public int borderWidth;
    public int rowBackgroundColor;

    public ThemeColors() {
    }

    public ThemeColors(ThemeColors other) {
        borderColor = other.borderColor;
        cellPadding = other.cellPadding;
        borderWidth = other.borderWidth;
        rowBackgroundColor = other.rowBackgroundColor;
    }

    /** Defaults from the display density: one pixel border, padding of four density points. */
    public static ThemeColors withDefaults(Context context) {
        ThemeColors colors = new ThemeColors();
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 2.625, 10.5 plus 0.5
        // gives 11 pixels.
        colors.cellPadding = (int) (4 * density + 0.5F);
        // The border width is truncated, not rounded, and never below 1: density 0.75 gives 1 and
        // 2.625 gives 2. Both colors stay 0 here.
        colors.borderWidth = Math.max(1, (int) density);
        return colors;
    }
}
