/*
 * Adds no state or behaviour of its own: the constructor hands name and kind straight to
 * SegmentMarker.
 */
package unnamed;

/**
 * A named marker object (a pipeline phase, a state symbol...), its role told by kind; toString is
 * the name. The name and kind live in SegmentMarker, the type pipelines take their phases as.
 */
public class NamedMarker extends SegmentMarker {
    public NamedMarker(String name, byte kind) {
        super(name, kind);
    }
}
