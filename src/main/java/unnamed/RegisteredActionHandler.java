/*
 * Holds three references fixed at construction. job is a kotlinx.coroutines Job, so the work can
 * be cancelled through it.
 */
package unnamed;

import kotlinx.coroutines.Job;

/** A running image request bound to a view: its job, its target and the host it registered with. */
public final class RegisteredActionHandler {
    public final HandlerHost host;
    public final Job job;
    public final AnimatableTarget target;

    public RegisteredActionHandler(HandlerHost host, Job job, AnimatableTarget target) {
        this.host = host;
        this.job = job;
        this.target = target;
    }
}
