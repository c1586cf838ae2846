package unnamed;

/** A handle on a resource or operation. */
public interface ReleasableHandle {
}
