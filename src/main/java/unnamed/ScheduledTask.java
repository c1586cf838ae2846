package unnamed;

/** A task posted to run later. */
public interface ScheduledTask extends Runnable {
}
