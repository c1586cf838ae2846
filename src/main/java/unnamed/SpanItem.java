/*
 * Holds one mutable position for a full-span grid item.
 */
package unnamed;

/** A full-span item of a staggered grid, by its position. */
public final class SpanItem {
    public int position;
}
