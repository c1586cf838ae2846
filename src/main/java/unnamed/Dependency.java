/*
 * apply receives the node that changed, which is itself a Dependency.
 */
package unnamed;

/** Something told when a node it depends on changes (constraint solver's analyzer). */
public interface Dependency {
    void apply(Dependency dependency);
}
