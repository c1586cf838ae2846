package unnamed;

/**
 * Where a phase added to a pipeline stands relative to the phases already there.
 */
public interface PhaseRelation {
}
