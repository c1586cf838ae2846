package unnamed;

/** The link from a child job to its parent. */
public interface ChildHandle {
}
