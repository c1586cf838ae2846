package unnamed;

import io.github.tellerix.oxproxion.R;

/** The renamed build's styleable arrays. */
public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    /** A constraint layout state: its id and the layout holding its constraints. */
    public static final int[] STATE = R.styleable.State;
}
