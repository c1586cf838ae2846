package unnamed;

/** A child's link installed as a handler node on its parent job (getJob() is the parent). */
public abstract class ChildHandleNode extends JobNodeBase implements ChildHandle {
}
