package unnamed;

/** A value a LatestValueHolder holds. */
public interface HeldValue {
}
