/*
 * Walks the step kinds in order and passes each PER_STEP or LAST entry to the executor, together
 * with the sink and its position in the array; REQUIRED entries are skipped but still use up a
 * position.
 */
package unnamed

class ProcessStepsCoroutine(
    private val steps: Array<ProcessStepsByKind>,
    private val executor: StepExecutor,
    private val stepSink: SuspendAction
) {
    suspend fun process() {
        val arr = steps
        var i = 0
        var index = 0
        val n = arr.size
        while (i < n) {
            val step = arr[i]
            val current = index
            index += 1
            when (step) {
                ProcessStepsByKind.REQUIRED -> { }
                ProcessStepsByKind.PER_STEP -> executor.runStep(stepSink, current)
                ProcessStepsByKind.LAST -> executor.runLast(stepSink, current)
            }
            i += 1
        }
    }
}
