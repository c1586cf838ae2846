package unnamed;

/**
 * A phase placed after its anchor phase.
 */
public final class AfterPhase implements PhaseRelation {
    public final SegmentMarker anchor;

    public AfterPhase(SegmentMarker anchor) {
        this.anchor = anchor;
    }

    @Override
    public String toString() {
        return "After(" + anchor + ")";
    }
}
