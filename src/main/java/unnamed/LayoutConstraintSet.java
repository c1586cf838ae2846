package unnamed;

import androidx.constraintlayout.widget.ConstraintSet;

/** The renamed build's ConstraintSet. */
public final class LayoutConstraintSet extends ConstraintSet {
}
