/*
 * wrapValue is stored apart from value, so the resolved size and the wrapping size can differ.
 */
package unnamed;

/** A run's size as a node, with the size it would take when wrapping its content. */
public class DimensionDependency extends DependencyNode {
    public int wrapValue;
}
