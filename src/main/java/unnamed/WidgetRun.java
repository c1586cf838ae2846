/*
 * Abstract per-axis run for the constraint analyzer, which owns start and end nodes plus a
 * dimension dependency that subclasses fill and apply. getLimitedDimension clamps a size to the
 * widget's match-constraint range. updateRunCenter places the run centered between the targets of
 * its two anchors once both are connected and resolved.
 */
package unnamed;

/**
 * A widget's run along one axis in the constraint analyzer: its start and end nodes and its size
 * (dimension), how the widget sizes itself (dimensionBehavior: 3 = match constraint) and the run
 * type (NONE, START, END, CENTER).
 */
public abstract class WidgetRun implements Dependency {
    /** Where the run is placed from. */
    public enum RunType {
        NONE,
        START,
        END,
        CENTER
    }

    public final ConstraintWidget widget;
    public final DependencyNode start = new DependencyNode();
    public final DependencyNode end = new DependencyNode();
    public final DimensionDependency dimension = new DimensionDependency();
    public RunType runType = RunType.NONE;
    public Object runGroup;
    public boolean resolved;
    public int dimensionBehavior;
    public int matchConstraintsType;
    public int orientation;

    public WidgetRun(ConstraintWidget widget) {
        this.widget = widget;
    }

    public abstract void applyToWidget();

    public abstract void clear();

    public abstract boolean canComputeWrap();

    /** The size kept within the widget's match-constraint minimum and maximum (orientation 0 = width). */
    public final int getLimitedDimension(int dimension, int orientation) {
        // With min 10 and max 50, a size of 5 becomes 10 and a size of 80 becomes 50. A max of 0
        // or less sets no upper bound, so a size of 80 with max 0 stays 80.
        int min = orientation == 0 ? widget.matchConstraintMinWidth : widget.matchConstraintMinHeight;
        int max = orientation == 0 ? widget.matchConstraintMaxWidth : widget.matchConstraintMaxHeight;
        int limited = Math.max(min, dimension);
        if (max > 0) {
            limited = Math.min(max, limited);
        }
        return limited;
    }

    /** Centers the run between the targets of its two anchors once both are resolved. */
    public void updateRunCenter(WidgetAnchor startAnchor, WidgetAnchor endAnchor, int orientation) {
        // When either anchor is unconnected, or a target is not yet resolved, the method returns
        // and leaves the run unchanged.
        if (startAnchor.target == null || endAnchor.target == null) {
            return;
        }
        DependencyNode from = startAnchor.target.node;
        DependencyNode to = endAnchor.target.node;
        if (!from.resolved || !to.resolved) {
            return;
        }
        int startPos = from.value + start.margin;
        int endPos = to.value - end.margin;
        // Without a resolved dimension the run fills the whole gap. With a target at 0, start
        // margin 10, a target at 200 and end margin 10, startPos is 10 and endPos is 190. A size
        // of 100 gives start 10 + (180 - 100) / 2 = 50 and end 150, while an unresolved size gives
        // start 10 and end 190.
        int size = dimension.resolved ? dimension.value : endPos - startPos;
        // Integer division rounds down here, so an odd leftover puts the extra pixel on the end
        // side; a leftover of 81 shifts the start by only 40.
        start.resolve(startPos + (endPos - startPos - size) / 2);
        end.resolve(start.value + size);
    }
}
