/*
 * Solver variable with nine strength slots, all zero at the start. toString gives its name, or the
 * text null when it has none.
 */
package unnamed;

/** A variable of a layout solver with its nine strengths. */
public final class WeightedVariable {
    public final float[] strengths = new float[9];
    public String name;

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
