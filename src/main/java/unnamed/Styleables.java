/*
 * Re-exports the generated MaterialTextAppearance styleable array as a constant for obtaining
 * styled attributes.
 */
package unnamed;

import io.github.tellerix.oxproxion.R;

/** The app's styleable arrays. */
public final class Styleables {
    private Styleables() {
    }

    /** The text appearance attributes a material text view reads its line height from. */
    public static final int[] MATERIAL_TEXT_APPEARANCE = R.styleable.MaterialTextAppearance;
}
