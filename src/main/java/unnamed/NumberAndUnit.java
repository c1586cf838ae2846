/*
 * An immutable pair of a parsed float and its unit text.
 */
package unnamed;

/** A number with its unit, as in "12.5px" (the unit is null when there is none). */
public final class NumberAndUnit {
    public final float number;
    public final String unit;

    public NumberAndUnit(float number, String unit) {
        this.number = number;
        this.unit = unit;
    }
}
