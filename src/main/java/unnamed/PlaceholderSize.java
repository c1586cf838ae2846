/*
 * A size source that holds one Size value, fixed when constructed.
 */
package unnamed;

/** A fixed size, known before the request starts. */
public final class PlaceholderSize implements SizeSource {
    public final Size size;

    public PlaceholderSize(Size size) {
        this.size = size;
    }
}
