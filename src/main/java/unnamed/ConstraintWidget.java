/*
 * Holds one widget's anchors, runs and match-constraint settings as the layout's measuring runs
 * read them; the public fields are set by other code.
 */
package unnamed;

/** A widget in a constraint layout as its horizontal and vertical runs see it. */
public class ConstraintWidget {
    public String debugName;
    public ConstraintWidget parent;
    public WidgetRun horizontalRun;
    public WidgetRun verticalRun;
    /**
     * Each widget has its own four anchor objects, fixed for its lifetime.
     */
    public final WidgetAnchor left = new WidgetAnchor();
    public final WidgetAnchor top = new WidgetAnchor();
    public final WidgetAnchor right = new WidgetAnchor();
    public final WidgetAnchor bottom = new WidgetAnchor();
    public int x;
    public int matchConstraintDefaultWidth;
    public int matchConstraintDefaultHeight;
    public int matchConstraintMinWidth;
    public int matchConstraintMaxWidth;
    public int matchConstraintMinHeight;
    public int matchConstraintMaxHeight;
    /**
     * The default of 1.0 means a percent width covers the whole available space.
     */
    public float matchConstraintPercentWidth = 1.0f;
    public float dimensionRatio;
    public int dimensionRatioSide = -1;
    /**
     * 0.5 centres the widget between its horizontal anchors.
     */
    public float horizontalBiasPercent = 0.5f;
    public boolean inHorizontalChain;

    public boolean isInHorizontalChain() {
        return inHorizontalChain;
    }
}
