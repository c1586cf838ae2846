/*
 * Builds a context element whose job is a supervisor; a null parent makes it a top-level job.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/** A supervisor job (failed children do not cancel it), child of the given parent if any. */
public class ContextInitializer extends ContextElement {
    public ContextInitializer(Job parent) {
        super(SupervisorKt.SupervisorJob(parent));
    }
}
