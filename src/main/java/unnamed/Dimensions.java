/*
 * UNDEFINED is one shared instance, so code compares against it by reference.
 */
package unnamed;

/** A side of a target size; UNDEFINED when the target gives none. */
public class Dimensions {
    public static final Dimensions UNDEFINED = new Dimensions();
}
