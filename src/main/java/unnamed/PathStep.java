package unnamed;

/** One step of a shape path as its shadow is drawn: a line or a turn. */
public abstract class PathStep {
}
