package unnamed;

/** The first value a suspended block saved before it suspended. */
public interface SuspendState {
}
