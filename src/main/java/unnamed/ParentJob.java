package unnamed;

/** A job that children attach to. */
public interface ParentJob {
    /** Links the child to this job and returns the link. */
    ChildHandle attachChild(JobSupport child);
}
