/*
 * Holds three colour ints for drawing task-list boxes: the box when checked, the box when
 * unchecked, and the check mark, all fixed at construction.
 */
package unnamed;

/** Colors of task-list boxes: checked, unchecked and the mark. */
public final class ColorScheme {
    public final int checkedColor;
    public final int normalColor;
    public final int markColor;

    public ColorScheme(int checkedColor, int normalColor, int markColor) {
        this.checkedColor = checkedColor;
        this.normalColor = normalColor;
        this.markColor = markColor;
    }
}
