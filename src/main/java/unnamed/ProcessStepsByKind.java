/*
 * Three step kinds; their ordinals 0, 1 and 2 follow the order of declaration.
 */
package unnamed;

/** How a processing step runs: REQUIRED steps are skipped, PER_STEP and LAST go to the executor. */
public enum ProcessStepsByKind {
    REQUIRED,
    PER_STEP,
    LAST
}
