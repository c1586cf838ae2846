package unnamed;

/** A row of the solver's priority queue. */
public final class PriorityRow {
}
