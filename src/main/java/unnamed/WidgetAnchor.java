/*
 * Each anchor owns its own DependencyNode, and target is null until the side is connected.
 */
package unnamed;

/** One side of a widget (left, top, right, bottom): the anchor it is connected to, and its node. */
public class WidgetAnchor {
    public WidgetAnchor target;
    public final DependencyNode node = new DependencyNode();
}
