package unnamed;

/** The state a task's dispatcher reports for it. */
public interface DispatcherState {
}
