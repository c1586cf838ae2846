package unnamed;

/** A task run later, as a Runnable. */
public interface Action extends Runnable {
}
