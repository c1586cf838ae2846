package unnamed;

/** The shared state of a flow whose collectors hold slots. */
public abstract class RangeState {
}
