package unnamed;

/**
 * A phase placed before its anchor phase; the anchor itself is not kept.
 */
public final class BeforePhase implements PhaseRelation {
}
