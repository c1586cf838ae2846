/*
 * Pairs a size with its unit.
 */
package unnamed;

/** One image dimension: a value and its unit. */
public final class ImageDimension {
    public final float value;
    public final String unit;

    public ImageDimension(float value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public String toString() {
        // A value of 1.5 with unit em prints as Dimension{value=1.5, unit='em'}.
        return "Dimension{value=" + value + ", unit='" + unit + "'}";
    }
}
