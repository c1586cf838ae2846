/*
 * Two step callbacks that take the same sink and index arguments: runStep and runLast.
 */
package unnamed;

/** Runs one processing step with the step sink and the step's index. */
public interface StepExecutor {
    void runStep(SuspendAction stepSink, int index);

    void runLast(SuspendAction stepSink, int index);
}
