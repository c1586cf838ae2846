/*
 * A single page constant whose width is always 595 points.
 */
package unnamed;

/** The PDF page: A4 width in points. */
public enum PageSizes {
    PAGE;

    public int width() {
        return 595;
    }
}
