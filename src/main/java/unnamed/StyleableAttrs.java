/*
 * Re-exports the generated R.styleable.State array as a constant for reading styled attributes.
 */
package unnamed;

import io.github.tellerix.oxproxion.R;

/** Styleable attribute arrays that the code reads. */
public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    /** A constraint layout state: its id and the layout holding its constraints. */
    public static final int[] STATE = R.styleable.State;
}
