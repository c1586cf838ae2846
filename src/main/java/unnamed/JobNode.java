package unnamed;

/** A handler installed on a job, told when the job is cancelled. */
public abstract class JobNode {
    public abstract boolean isCancellable();

    public abstract void onCancelled(Throwable cause);
}
