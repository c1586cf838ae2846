/*
 * Stores a name and a kind byte, both set once; kind is kept for callers to read.
 */
package unnamed;

/**
 * A named marker object (a pipeline phase, a state symbol...), its role told by kind; toString is
 * the name. Markers are compared by identity, so two markers with the same name stay distinct.
 */
public class SegmentMarker {
    public final String name;
    public final byte kind;

    public SegmentMarker(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return name;
    }
}
