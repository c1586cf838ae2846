/*
 * A collectible source whose values reach the given collector.
 */
package unnamed;

/** A flow: collect hands each of its values to the collector. */
public interface CollectScope {
    Object collect(ActionSink collector, Resumable continuation);
}
