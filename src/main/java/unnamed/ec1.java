package unnamed;

import io.github.tellerix.oxproxion.R;

/** The renamed build's styleable arrays. */
public final class ec1 {
    private ec1() {
    }

    /** The text appearance attributes a material text view reads its line height from. */
    public static final int[] s = R.styleable.MaterialTextAppearance;
}
