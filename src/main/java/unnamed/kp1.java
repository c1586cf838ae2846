package unnamed;

/** A job that can be cancelled (cq0). */
public interface kp1 extends cq0 {
}
