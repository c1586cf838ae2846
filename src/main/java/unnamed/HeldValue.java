package unnamed;

/** A value an m5 holds. */
public interface HeldValue {
}
