package unnamed;

/**
 * Declares no members of its own; all behavior is inherited from ResultKt.
 */
public final class CoordinatorBehavior implements PhaseRelation {
}
