/*
 * Pairs a pipeline phase with the relation under which it was inserted, for lists that keep both.
 */
package unnamed;

/**
 * A phase in a pipeline's phase list together with how it was placed there.
 */
public final class PhaseEntry {
    public final SegmentMarker phase;
    public final PhaseRelation relation;

    public PhaseEntry(SegmentMarker phase, PhaseRelation relation) {
        this.phase = phase;
        this.relation = relation;
    }

    @Override
    public String toString() {
        // Prints both parts using their own toString results.
        return "Phase `" + phase + "`, relation " + relation;
    }
}
